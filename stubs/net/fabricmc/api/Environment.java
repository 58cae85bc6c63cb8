package net.fabricmc.api;

/** Stand-in for Fabric Loader's environment marker; the stand-in game is a client, so it changes nothing. */
public @interface Environment {
    EnvType value();
}
