package net.minecraft;

/** Stand-in for the game's text renderer; nothing is rendered. */
public class class_327 {
}
