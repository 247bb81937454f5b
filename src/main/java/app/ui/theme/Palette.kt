/*
 * Colors in two layers. Base colors are built from packed ARGB Long values, and role names assign
 * those same values again under other names, so editing a base color changes every role that
 * refers to it. A few entries are derived with a changed alpha. The swatch list repeats raw values
 * instead of referring to fields. Property initializers and the init block run in textual order,
 * so any value must be declared before it is referenced.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * An object: its values are created once, on first access to Palette.
 */
object Palette {
    /**
     * Color(Long) reads the number as a packed 32-bit ARGB value.
     */
    val cream = Color(4294637554L)
    val ink = Color(4279899924L)
    val coral = Color(4294929226L)
    val coralDark = Color(4292956463L)
    val coralLight = Color(4294937187L)
    val peach = Color(4294949285L)
    val amber = Color(4294951475L)
    val white = Color(4294967295L)
    val linen = Color(4294175971L)
    val beige = Color(4293714904L)
    val almond = Color(4293978334L)
    val stone = Color(4293122509L)
    val oat = Color(4293714903L)
    val taupe = Color(4292595905L)
    val parchment = Color(4293517266L)
    val khaki = Color(4291805873L)
    val charcoal = Color(4279505168L)
    val snow = Color(4294966778L)
    val warmGray = Color(4288319880L)
    val rust = Color(4290791976L)
    val blush = Color(4294830820L)
    /**
     * Derived from cream at 0.62 and 0.14. Static initializers run in textual order, so cream must
     * stay declared above these.
     */
    val creamTranslucent = cream.copy(alpha = 0.62F)
    val creamFaint = cream.copy(alpha = 0.14F)
    /**
     * An alias of ink, not a separate value.
     */
    val textPrimary = ink
    val umber = Color(4283056698L)
    val mocha = Color(4284833107L)
    val dustyBrown = Color(4285424985L)
    val forestGreen = Color(4280253005L)
    val sage = Color(4292863688L)
    val amberDark = Color(4290007817L)
    val apricot = Color(4294172100L)
    val brick = Color(4290003754L)
    val salmonLight = Color(4294957517L)
    val violet = Color(4285357252L)
    val lavender = Color(4293319920L)
    /**
     * Declared without an initializer and assigned once in the init block, as a val requires.
     */
    val paletteSwatches: List<Color>
    // Role colors, each an alias of one of the base colors above.
    val paletteBackground: Color
    val paletteAccentPrimary: Color
    val paletteAccentContainer: Color
    val paletteOnBackground: Color
    val paletteSurface: Color
    val paletteCard: Color
    val paletteScreen: Color
    val paletteOutline: Color

    /**
     * The init block sits after the base colors and textPrimary. Moved above them, it would read
     * those fields before they are set.
     */
    init {
        // Six swatches. Four repeat the raw values of salmonLight, lavender, sage and apricot
        // instead of referencing them, so editing those fields leaves the swatches unchanged.
        paletteSwatches = listOf(Color(4294957517L), Color(4292469982L), Color(4293319920L), Color(4292863688L), Color(4294172100L), Color(4291813610L))
        // Eight role colors resolve here: cream, coral, blush, ink via textPrimary, white, white
        // again, cream again, and beige.
        paletteBackground = cream
        paletteAccentPrimary = coral
        paletteAccentContainer = blush
        paletteOnBackground = textPrimary
        paletteSurface = white
        // Chained aliases: paletteCard is white via paletteSurface, and paletteScreen is cream via
        // paletteBackground. Each source must be assigned earlier in this block.
        paletteCard = paletteSurface
        paletteScreen = paletteBackground
        paletteOutline = beige
    }

    // Role names the screens use, each an alias of a base color above.
    // Text
    val textSecondary = mocha
    val textTertiary = warmGray
    val textMuted = warmGray
    val textHint = warmGray
    val textColor = ink
    val textBody = umber
    val textStrong = charcoal
    val mutedText = warmGray
    val muted = warmGray
    val subtle = mocha
    val hint = warmGray
    val hintColor = warmGray
    val hintText = warmGray
    val secondaryText = mocha
    val secondaryTextColor = mocha
    val titleText = ink
    val bodyText = umber
    val captionText = warmGray
    val labelColor = mocha
    val fieldText = ink
    val iconTint = ink
    val iconMuted = warmGray
    val contentColor = ink
    val dayActiveText = ink
    val onSurface = ink
    val onSurfaceVariant = mocha
    val inkColor = ink
    /**
     * snow is the text color paired with ink backgrounds, matching noticeText over
     * noticeBackground.
     */
    val onInkColor = snow
    val paletteForeground = ink
    val paletteTextSecondary = mocha
    val paletteSecondaryText = mocha
    val paletteMutedText = warmGray
    val paletteTextTint = warmGray
    val paletteTextSoft = khaki
    val paletteOnSurface = ink
    val paletteOnPrimary = white
    // Accent and brand
    val accent = coral
    val accentColor = coral
    val accentPrimary = coral
    val accentSecondary = coralDark
    val accentSoft = peach
    val accentContainer = blush
    val accentSurface = blush
    val brand = coral
    val primary = coral
    val primaryLight = coralLight
    val primaryContainer = blush
    val primaryButton = coral
    val buttonEnabled = coral
    val action = coral
    val highlight = coral
    val link = coralDark
    val progress = coral
    val indicator = white
    val pulseDotColor = coral
    val enStage = coral
    val star = amber
    val clip = coral
    val clipContainer = blush
    val secondary = violet
    val secondaryContainer = lavender
    val tertiary = forestGreen
    val tertiaryContainer = sage
    val info = violet
    val infoSoft = lavender
    val gradientStart = coral
    val gradientEnd = amber
    val gradientPrimaryStart = coral
    val gradientPrimaryEnd = coralLight
    val gradientSecondaryStart = violet
    val gradientSecondaryEnd = lavender
    val paletteBrand = coral
    val palettePrimary = coral
    val paletteSecondary = mocha
    val paletteProgress = coral
    val paletteSurfaceTint = coral
    val paletteAccentTint = blush
    val paletteAccentOutline = peach
    val paletteReportAccent = brick
    // Status
    val success = forestGreen
    val successBackground = sage
    val warning = amberDark
    val warningBackground = apricot
    val danger = brick
    val dangerBackground = salmonLight
    val dangerContainer = salmonLight
    val dangerSoft = salmonLight
    val error = brick
    val errorText = brick
    val errorContainer = salmonLight
    /**
     * The only derived color in this group: brick at alpha 0.1. Like creamTranslucent, it depends
     * on brick being declared above it.
     */
    val error10 = brick.copy(alpha = 0.1F)
    val approvedBackground = sage
    val approvedForeground = forestGreen
    val pendingBackground = apricot
    val pendingForeground = amberDark
    val rejectedBackground = salmonLight
    val rejectedForeground = brick
    val paletteSuccess = forestGreen
    val paletteCorrect = forestGreen
    val paletteSuccessContainer = sage
    val paletteWarning = amberDark
    val paletteError = brick
    val paletteDangerTint = brick
    // Surfaces, lines and fills
    val background = cream
    val paper = cream
    val surface = white
    val card = white
    val cardSurface = white
    val surfaceMuted = linen
    val surfaceVariant = linen
    val surfaceContainer = cream
    val panelBackground = linen
    val sheetBackground = cream
    val practiceBackground = cream
    val noteBackground = linen
    val noticeBackground = ink
    val noticeText = snow
    val bannerBackground = blush
    val bannerText = ink
    val navigationBar = white
    val barBackground = white
    val buttonSecondary = linen
    val chipBackground = linen
    val chipBorder = beige
    val chipText = mocha
    val neutral = linen
    val track = linen
    val emptyCell = linen
    val outline = beige
    val outlineVariant = stone
    val border = beige
    val borderSubtle = linen
    val cardBorder = beige
    val fieldBorder = beige
    /**
     * Divider lines use stone, while borders and outlines use beige; the two roles can be changed
     * independently.
     */
    val divider = stone
    val dividerColor = stone
    /**
     * The three legend colors go from coral to peach to linen, in order of first, second and
     * third.
     */
    val firstLegendColor = coral
    val secondLegendColor = peach
    val thirdLegendColor = linen
    val paletteSheetBackground = cream
    val paletteScreenBackground = cream
    val paletteToastBackground = linen
    val paletteNeutralTint = linen
    val paletteOutlineTint = warmGray
    val paletteOutlineVariant = stone
    /**
     * The paywall roles reuse the accent pairs: coral with blush, and violet with lavender.
     */
    val paywallAccentPrimary = coral
    val paywallAccentSecondary = blush
    val paywallBadgePrimary = violet
    val paywallBadgeSecondary = lavender
    val paywallSurfaceTint = linen
    val paywallOutlineTint = mocha
}
