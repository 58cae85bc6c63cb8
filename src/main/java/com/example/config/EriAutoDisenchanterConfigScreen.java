/*
 * Builds a client-side settings screen with two toggle buttons and a Done button. Each toggle
 * flips one boolean through ExampleModClient.CONFIG.update, then rereads CONFIG to relabel itself
 * ON or OFF. Both Done and method_25419 hand control back to the parent screen stored at
 * construction.
 */
package com.example.config;

import com.example.ExampleModClient;
import com.example.ModidClientConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class EriAutoDisenchanterConfigScreen extends class_437 {
    private final class_437 parent;

    public EriAutoDisenchanterConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Auto Grindstone Config"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // This snapshot only sets the starting labels; the click handlers reread CONFIG after each
        // update, so a label shows the stored value rather than this copy.
        ModidClientConfig config = ExampleModClient.CONFIG.get();

        // Instant Mode toggle
        String instantModeLabel = "Instant Mode: " + (config.instant_mode ? "ON" : "OFF");
        // Positions come from half of field_22789 and field_22790: with field_22789 = 400, x is
        // 200 - 100 = 100, so the 200-wide button spans 100 to 300. The second toggle sits 30
        // lower, and Done another 30 lower, 150 wide at offset 75.
        this.method_37063(
                class_4185.method_46430(class_2561.method_43470(instantModeLabel), btn -> {
                    ExampleModClient.CONFIG.update(c -> c.instant_mode = !c.instant_mode);
                    btn.method_25355(class_2561.method_43470("Instant Mode: " + (ExampleModClient.CONFIG.get().instant_mode ? "ON" : "OFF")));
                })
                .method_46434(this.field_22789 / 2 - 100, this.field_22790 / 2 - 30, 200, 20)
                .method_46431()
        );

        // Grindstone Button toggle
        String showButtonLabel = "Show Button: " + (config.show_grindstone_button ? "ON" : "OFF");
        this.method_37063(
                class_4185.method_46430(class_2561.method_43470(showButtonLabel), btn -> {
                    ExampleModClient.CONFIG.update(c -> c.show_grindstone_button = !c.show_grindstone_button);
                    btn.method_25355(class_2561.method_43470("Show Button: " + (ExampleModClient.CONFIG.get().show_grindstone_button ? "ON" : "OFF")));
                })
                .method_46434(this.field_22789 / 2 - 100, this.field_22790 / 2, 200, 20)
                .method_46431()
        );

        // Done button
        this.method_37063(
                class_4185.method_46430(class_2561.method_43470("Done"), btn -> this.field_22787.method_1507(parent))
                        .method_46434(this.field_22789 / 2 - 75, this.field_22790 / 2 + 30, 150, 20)
                        .method_46431()
        );
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // The text goes 60 above half of field_22790, which puts it above the first toggle at 30
        // above.
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, this.field_22790 / 2 - 60, 0xFFFFFF);
    }

    @Override
    public void method_25419() {
        this.field_22787.method_1507(parent);
    }
}
