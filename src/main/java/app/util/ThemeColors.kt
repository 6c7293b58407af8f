/*
 * Writes the colour theme beans to Realm and records the chosen theme code in PreferenceStore
 * under "THEME". The theme name comes from the properties asset loaded by AppCustomConfig, and
 * "gray" is the default. Each call builds all ten DataColorBean objects. The four base beans are
 * always saved, while at most one of the six custom beans is saved, picked by name. THEME becomes
 * 0 for white, 1 for black, 4 for any custom name and 2 for every other name.
 */
package app.util

import com.dradanor.orunningplus.bean.DataColorBean
import com.vicpin.krealmextensions.save
import io.realm.RealmList

object ThemeColors {

    fun applyThemeColors() {
        // The first getInstance call builds the config, which loads the properties asset.
        val appCustom = AppCustomConfig.getInstance()
        // A missing key gives "gray", which has no case label below and so stores THEME 2.
        val themeName = appCustom.properties.getProperty("themeName", "gray")
        val preferenceStore = PreferenceStore.instance

        // The four base themes below are built and passed to save() on every call, whatever themeName
        // is.
        val whiteTheme = DataColorBean().apply {
            AndroidUtils.applyThemeImage(
                this,
                "https://themes.example/otav2/uploads/cd_clockdial/_TH_THEMES/white.webp",
                "white",
                "white",
                "#ffffff"
            )
            navTextColor = "#000000"
            navImageColor = ""
            changeImageColor = ""
            lightWhiteBackColor = "#f5f5f5"
            AndroidUtils.applyColorLists(
                this,
                RealmList("#ffffff"),
                "#7f7f7f",
                "#000000",
                "#ffffff"
            )
            AndroidUtils.applyTextColors(
                this,
                "#00c996",
                "#ffffff",
                "#00c996",
                "#7f7f7f"
            )
        }
        // Each call saves the white bean again with the same values.
        whiteTheme.save()

        // The black bean swaps white and black compared with the white one: black navigation text
        // becomes white, and the white background becomes black.
        val blackTheme = DataColorBean().apply {
            AndroidUtils.applyThemeImage(
                this,
                "https://themes.example/otav2/uploads/cd_clockdial/_TH_THEMES/black.png",
                "black",
                "black",
                "#000000"
            )
            navTextColor = "#ffffff"
            navImageColor = "#d5d5d5"
            changeImageColor = "ffffff"
            lightWhiteBackColor = "#292a2f"
            AndroidUtils.applyColorLists(
                this,
                RealmList("#000000"),
                "#aaaaaa",
                "#ffffff",
                "#000000"
            )
            AndroidUtils.applyTextColors(
                this,
                "#00c996",
                "#000000",
                "#ffffff",
                "#ffffff"
            )
        }
        blackTheme.save()

        // Gray and Avonsmart pass two backgroundColors, while every other theme passes one.
        val grayTheme = DataColorBean().apply {
            AndroidUtils.applyThemeImage(
                this,
                "https://themes.example/otav2/uploads/cd_clockdial/_TH_THEMES/gray.webp",
                "gray",
                "gray",
                "#7b8ea0"
            )
            navTextColor = "#ffffff"
            navImageColor = "#ffffff"
            changeImageColor = "#ffffff"
            lightWhiteBackColor = "#96a2b0"
            AndroidUtils.applyColorLists(
                this,
                RealmList("#607286", "#92a0b0"),
                "#ffffff",
                "#ffffff",
                "#5d6268"
            )
            AndroidUtils.applyTextColors(
                this,
                "#00c996",
                "#7b8ea0",
                "#ffffff",
                "#ffffff"
            )
        }
        grayTheme.save()

        // The name "babyblue" also has no case label, so it too ends with THEME 2 even though its
        // bean is saved.
        val babyBlueTheme = DataColorBean().apply {
            AndroidUtils.applyThemeImage(
                this,
                "https://themes.example/otav2/uploads/cd_clockdial/_TH_THEMES/babyblue.png",
                "babyblue",
                "babyblue",
                "#19c0f7"
            )
            navTextColor = "#ffffff"
            navImageColor = "#ffffff"
            changeImageColor = "#ffffff"
            lightWhiteBackColor = "#cef7f4"
            AndroidUtils.applyColorLists(
                this,
                RealmList("#cef7f4"),
                "#7f7f7f",
                "#000000",
                "#ffffff"
            )
            AndroidUtils.applyTextColors(
                this,
                "#19c0f7",
                "#19c0f7",
                "#ffffff",
                "#ffffff"
            )
        }
        babyBlueTheme.save()

        // 以下主题仅在配置匹配时保存
        val blackOrangeTheme = DataColorBean().apply {
            AndroidUtils.applyThemeImage(
                this,
                "https://themes.example/otav2/uploads/cd_clockdial/_TH_THEMES/black.png",
                "BenchSmart",
                "BenchSmart",
                "#000000"
            )
            navTextColor = "#ff6609"
            navImageColor = "#e25f10"
            changeImageColor = "#e25f10"
            lightWhiteBackColor = "#000000"
            AndroidUtils.applyColorLists(
                this,
                RealmList("#000000"),
                "#e25f10",
                "#e25f10",
                "#1a1a1a"
            )
            AndroidUtils.applyTextColors(
                this,
                "#00c996",
                "#000000",
                "#ff6609",
                "#ff6609"
            )
        }

        // The navy bean reuses the black.png image, as do the black-orange, magenta, peach and
        // blush-pink beans, each with its own colour.
        val navyTheme = DataColorBean().apply {
            AndroidUtils.applyThemeImage(
                this,
                "https://themes.example/otav2/uploads/cd_clockdial/_TH_THEMES/black.png",
                "NavySmart",
                "NavySmart",
                "#14284d"
            )
            navTextColor = "#ffffff"
            navImageColor = "#ffffff"
            changeImageColor = "ffffff"
            lightWhiteBackColor = "#14284d"
            AndroidUtils.applyColorLists(
                this,
                RealmList("#14284d"),
                "#ffffff",
                "#ffffff",
                "#1a2e51"
            )
            AndroidUtils.applyTextColors(
                this,
                "#ffffff",
                "#14284d",
                "#ffffff",
                "#ffffff"
            )
        }

        // The magenta bean has white as its primary colour with a magenta light background, while
        // its navigation colours are black.
        val magentaTheme = DataColorBean().apply {
            AndroidUtils.applyThemeImage(
                this,
                "https://themes.example/otav2/uploads/cd_clockdial/_TH_THEMES/black.png",
                "Avonsmart",
                "Avonsmart",
                "#ffffff"
            )
            navTextColor = "#000000"
            navImageColor = "#000000"
            changeImageColor = "#000000"
            lightWhiteBackColor = "#c61e8e"

            AndroidUtils.applyColorLists(
                this,
                RealmList("#a080b2", "#e196bd"),
                "#ffffff",
                "#ffffff",
                "#ffffff"
            )
            AndroidUtils.applyTextColors(
                this,
                "#ffffff",
                "#74318e",
                "#c61e8e",
                "#000000"
            )
        }

        // The ocean-blue bean reuses the gray.webp image with a yellow primary colour.
        val oceanBlueTheme = DataColorBean().apply {
            AndroidUtils.applyThemeImage(
                this,
                "https://themes.example/otav2/uploads/cd_clockdial/_TH_THEMES/gray.webp",
                "tikkersBlue",
                "tikkersBlue",
                "#f4d000"
            )
            navTextColor = "#ffffff"
            navImageColor = "#ffffff"
            changeImageColor = "#ffffff"
            lightWhiteBackColor = "#008ebe"
            AndroidUtils.applyColorLists(
                this,
                RealmList("#008ebe"),
                "#ffffff",
                "#ffffff",
                "#008ebe"
            )
            AndroidUtils.applyTextColors(
                this,
                "#00c996",
                "#f4d000",
                "#ffffff",
                "#ffffff"
            )
        }

        // The peach bean stores its name with a capital first letter, while the case label below
        // also accepts the lowercase spelling.
        val peachTheme = DataColorBean().apply {
            AndroidUtils.applyThemeImage(
                this,
                "https://themes.example/otav2/uploads/cd_clockdial/_TH_THEMES/black.png",
                "LipsySmart",
                "LipsySmart",
                "#eed3cc"
            )
            navTextColor = "#000000"
            navImageColor = "#000000"
            changeImageColor = "#eed3cc"
            lightWhiteBackColor = "#eed3cc"
            AndroidUtils.applyColorLists(
                this,
                RealmList("#eed3cc"),
                "#7f7f7f",
                "#000000",
                "#f0dcd5"
            )
            AndroidUtils.applyTextColors(
                this,
                "#00c996",
                "#eed3cc",
                "#00c996",
                "#7f7f7f"
            )
        }

        // Here the stored name starts lowercase, and the case label also accepts the capitalised
        // spelling.
        val blushPinkTheme = DataColorBean().apply {
            AndroidUtils.applyThemeImage(
                this,
                "https://themes.example/otav2/uploads/cd_clockdial/_TH_THEMES/black.png",
                "missguidedSmart",
                "missguidedSmart",
                "#f4d4d7"
            )
            navTextColor = "#000000"
            navImageColor = "#000000"
            changeImageColor = "#f4d4d7"
            lightWhiteBackColor = "#f4d4d7"
            AndroidUtils.applyColorLists(
                this,
                RealmList("#f4d4d7"),
                "#000000",
                "#000000",
                "#f6dcdf"
            )
            AndroidUtils.applyTextColors(
                this,
                "#000000",
                "#eed3cc",
                "#000000",
                "#7f7f7f"
            )
        }

        // Matching is exact and case-sensitive. Example: "White" falls to else and stores THEME 2.
        when (themeName) {
            "white" -> {
                // White and black only write THEME, because their beans were saved above.
                preferenceStore.putValue("THEME", 0)
            }
            "black" -> {
                preferenceStore.putValue("THEME", 1)
            }
            "tikkersBlue" -> {
                // All custom themes share THEME 4. They differ only in which bean is passed to
                // save().
                preferenceStore.putValue("THEME", 4)
                oceanBlueTheme.save()
            }
            "lipsySmart", "LipsySmart" -> {
                preferenceStore.putValue("THEME", 4)
                peachTheme.save()
            }
            "Avonsmart" -> {
                // This branch saves the bean before writing THEME, while the other custom branches
                // write THEME first. Both steps happen either way.
                magentaTheme.save()
                preferenceStore.putValue("THEME", 4)
            }
            "MissguidedSmart", "missguidedSmart" -> {
                preferenceStore.putValue("THEME", 4)
                blushPinkTheme.save()
            }
            "BenchSmart" -> {
                preferenceStore.putValue("THEME", 4)
                blackOrangeTheme.save()
            }
            "NavySmart" -> {
                preferenceStore.putValue("THEME", 4)
                navyTheme.save()
            }
            else -> {
                // Covers "gray", "babyblue" and any unknown name.
                preferenceStore.putValue("THEME", 2)
            }
        }
    }

}
