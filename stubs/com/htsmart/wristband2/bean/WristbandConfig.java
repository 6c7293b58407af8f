/* Stand-in for the htsmart wristband2 SDK (com.htsmart.wristband2), which no registry serves: written from the app's callers, only the members they use. */
package com.htsmart.wristband2.bean;

import com.htsmart.wristband2.bean.config.DrinkWaterConfig;
import com.htsmart.wristband2.bean.config.HealthyConfig;
import com.htsmart.wristband2.bean.config.NotDisturbConfig;
import com.htsmart.wristband2.bean.config.SedentaryConfig;
import com.htsmart.wristband2.bean.config.TurnWristLightingConfig;

/** What the band reports of itself: its version and the settings it keeps. */
public class WristbandConfig {
    private final WristbandVersion wristbandVersion;
    private final DrinkWaterConfig drinkWaterConfig;
    private final HealthyConfig healthyConfig;
    private final NotDisturbConfig notDisturbConfig;
    private final SedentaryConfig sedentaryConfig;
    private final TurnWristLightingConfig turnWristLightingConfig;

    public WristbandConfig(WristbandVersion wristbandVersion, DrinkWaterConfig drinkWaterConfig,
                           HealthyConfig healthyConfig, NotDisturbConfig notDisturbConfig,
                           SedentaryConfig sedentaryConfig, TurnWristLightingConfig turnWristLightingConfig) {
        this.wristbandVersion = wristbandVersion;
        this.drinkWaterConfig = drinkWaterConfig;
        this.healthyConfig = healthyConfig;
        this.notDisturbConfig = notDisturbConfig;
        this.sedentaryConfig = sedentaryConfig;
        this.turnWristLightingConfig = turnWristLightingConfig;
    }

    public WristbandVersion getWristbandVersion() {
        return wristbandVersion;
    }

    public DrinkWaterConfig getDrinkWaterConfig() {
        return drinkWaterConfig;
    }

    public HealthyConfig getHealthyConfig() {
        return healthyConfig;
    }

    public NotDisturbConfig getNotDisturbConfig() {
        return notDisturbConfig;
    }

    public SedentaryConfig getSedentaryConfig() {
        return sedentaryConfig;
    }

    public TurnWristLightingConfig getTurnWristLightingConfig() {
        return turnWristLightingConfig;
    }
}
