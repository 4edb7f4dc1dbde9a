/*
 * One shared instance carries a ConfigStore reference that stays null until some caller assigns
 * it.
 */
package app.crop.ui;

import app.config.ConfigStore;

public final class ConfigHolder {

    public static final ConfigHolder INSTANCE = (new ConfigHolder());
    public ConfigStore config;
}
