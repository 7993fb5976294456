/*
 * Holds a fixed table of 778 named int constants, split across four nested static holders so that
 * each name is reached through its group, as in R2.anim.abc_fade_in or R2.attr.zoomEnabled. There
 * is no logic, no mutable state and no required call order. Every field is public static final
 * with a literal initializer, so each is a compile-time constant that javac copies into any class
 * that reads it. Within a holder the values rise by exactly one in declaration order, and the four
 * holders occupy disjoint ranges, so no value occurs twice anywhere in the class.
 */
package com.elvanor.wyd.personalcourse;

/**
 * R2 is final and declares nothing but the four holders, so all of its content is the static
 * fields inside them, and reading a value never needs an instance of R2 or of a holder. Because
 * every field is a constant variable, a class compiled against an earlier copy of these numbers
 * keeps the old literal until that class is itself recompiled, even if R2 is rebuilt with new
 * values.
 */
public final class R2 {
  /**
   * The style holder has 176 fields written in hexadecimal, from 0xb19 (2841) through 0xbc8 (3016)
   * with no gaps. Its range lies between attr (275 to 693) and styleable (4129 to 4249), so a
   * value taken from here can never equal one from another holder. Appending past 0xbc8 stays
   * clear of styleable up to 0x1020 (4128), which leaves 1112 unused values.
   */
  public static final class style {
    /**
     * Anchors the style sequence: the nth field of this holder equals 0xb19 + n − 1, so the 2nd is
     * 0xb1a and the 64th is 0xb58 (2841 + 63 = 2904). Java neither checks this pattern nor rejects
     * two fields that share an int value, so the pattern holds only because each literal matches
     * it. A slip in renumbering would compile with no warning.
     */
    public static final int ActivityTranslucent=0xb19;
    public static final int AlertDialog_AppCompat=0xb1a;
    public static final int AlertDialog_AppCompat_Light=0xb1b;
    public static final int Animation_AppCompat_Dialog=0xb1c;
    public static final int Animation_AppCompat_DropDownUp=0xb1d;
    public static final int Animation_AppCompat_Tooltip=0xb1e;
    public static final int Animation_Design_BottomSheetDialog=0xb1f;
    public static final int Base_AlertDialog_AppCompat=0xb20;
    public static final int Base_AlertDialog_AppCompat_Light=0xb21;
    public static final int Base_Animation_AppCompat_Dialog=0xb22;
    public static final int Base_Animation_AppCompat_DropDownUp=0xb23;
    public static final int Base_Animation_AppCompat_Tooltip=0xb24;
    public static final int Base_CardView=0xb25;
    /**
     * Names are ordered by plain character code, where an upper-case letter (66 for 'B') sorts
     * before an underscore (95). That is why Base_DialogWindowTitleBackground_AppCompat takes
     * 0xb26 and comes ahead of Base_DialogWindowTitle_AppCompat at 0xb27. To insert a name in its
     * sorted place and keep the step-of-one pattern, every later value must shift by one, which
     * changes numbers that compiled callers have already inlined.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat=0xb26;
    public static final int Base_DialogWindowTitle_AppCompat=0xb27;
    /**
     * The 48 Base_TextAppearance fields run from 0xb28 (2856) to 0xb57 (2903). Because the part
     * after Base_TextAppearance_ compares "AppCompat" before "Widget", the three
     * Base_TextAppearance_Widget_AppCompat fields close the block at 0xb55 to 0xb57 instead of
     * sitting next to the AppCompat_Widget fields that share most of their words.
     */
    public static final int Base_TextAppearance_AppCompat=0xb28;
    public static final int Base_TextAppearance_AppCompat_Body1=0xb29;
    public static final int Base_TextAppearance_AppCompat_Body2=0xb2a;
    public static final int Base_TextAppearance_AppCompat_Button=0xb2b;
    public static final int Base_TextAppearance_AppCompat_Caption=0xb2c;
    public static final int Base_TextAppearance_AppCompat_Display1=0xb2d;
    public static final int Base_TextAppearance_AppCompat_Display2=0xb2e;
    public static final int Base_TextAppearance_AppCompat_Display3=0xb2f;
    public static final int Base_TextAppearance_AppCompat_Display4=0xb30;
    public static final int Base_TextAppearance_AppCompat_Headline=0xb31;
    public static final int Base_TextAppearance_AppCompat_Inverse=0xb32;
    public static final int Base_TextAppearance_AppCompat_Large=0xb33;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse=0xb34;
    /**
     * Placed after Large_Inverse (0xb34) and before Medium (0xb37) because "La" sorts below "Li"
     * and "Li" below "Me". This puts the two Light_Widget_PopupMenu fields at 0xb35 and 0xb36, in
     * the middle of the plain size names and away from the Widget_PopupMenu fields at 0xb51 and
     * 0xb52.
     */
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=0xb35;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=0xb36;
    public static final int Base_TextAppearance_AppCompat_Medium=0xb37;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse=0xb38;
    public static final int Base_TextAppearance_AppCompat_Menu=0xb39;
    public static final int Base_TextAppearance_AppCompat_SearchResult=0xb3a;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle=0xb3b;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title=0xb3c;
    public static final int Base_TextAppearance_AppCompat_Small=0xb3d;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse=0xb3e;
    public static final int Base_TextAppearance_AppCompat_Subhead=0xb3f;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse=0xb40;
    public static final int Base_TextAppearance_AppCompat_Title=0xb41;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse=0xb42;
    public static final int Base_TextAppearance_AppCompat_Tooltip=0xb43;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu=0xb44;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle=0xb45;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=0xb46;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title=0xb47;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=0xb48;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle=0xb49;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title=0xb4a;
    public static final int Base_TextAppearance_AppCompat_Widget_Button=0xb4b;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored=0xb4c;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored=0xb4d;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse=0xb4e;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem=0xb4f;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header=0xb50;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large=0xb51;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small=0xb52;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch=0xb53;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem=0xb54;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item=0xb55;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle=0xb56;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title=0xb57;
    /**
     * The nine Base_ThemeOverlay fields, 0xb58 (2904) to 0xb60 (2912), come before every
     * Base_Theme_ field because 'O' (79) sorts below '_' (95). As a result,
     * Base_ThemeOverlay_MaterialComponents_Dialog_Alert at 0xb60 sits directly before
     * Base_Theme_AppCompat at 0xb61, although their names differ after Base_Theme.
     */
    public static final int Base_ThemeOverlay_AppCompat=0xb58;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar=0xb59;
    public static final int Base_ThemeOverlay_AppCompat_Dark=0xb5a;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar=0xb5b;
    public static final int Base_ThemeOverlay_AppCompat_Dialog=0xb5c;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert=0xb5d;
    public static final int Base_ThemeOverlay_AppCompat_Light=0xb5e;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog=0xb5f;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert=0xb60;
    /**
     * The Base_Theme_ block holds 32 fields, 0xb61 (2913) to 0xb80 (2944). Base_Theme_NoActionBar
     * closes it at 0xb80 because 'N' follows 'M', so it sits after every MaterialComponents
     * variant. Its value is 31 above Base_Theme_AppCompat: 0xb61 + 31 = 0xb80.
     */
    public static final int Base_Theme_AppCompat=0xb61;
    public static final int Base_Theme_AppCompat_CompactMenu=0xb62;
    public static final int Base_Theme_AppCompat_Dialog=0xb63;
    public static final int Base_Theme_AppCompat_DialogWhenLarge=0xb64;
    public static final int Base_Theme_AppCompat_Dialog_Alert=0xb65;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize=0xb66;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth=0xb67;
    public static final int Base_Theme_AppCompat_Light=0xb68;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar=0xb69;
    public static final int Base_Theme_AppCompat_Light_Dialog=0xb6a;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge=0xb6b;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert=0xb6c;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize=0xb6d;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth=0xb6e;
    public static final int Base_Theme_MaterialComponents=0xb6f;
    public static final int Base_Theme_MaterialComponents_Bridge=0xb70;
    public static final int Base_Theme_MaterialComponents_CompactMenu=0xb71;
    public static final int Base_Theme_MaterialComponents_Dialog=0xb72;
    public static final int Base_Theme_MaterialComponents_DialogWhenLarge=0xb73;
    public static final int Base_Theme_MaterialComponents_Dialog_Alert=0xb74;
    public static final int Base_Theme_MaterialComponents_Dialog_FixedSize=0xb75;
    public static final int Base_Theme_MaterialComponents_Dialog_MinWidth=0xb76;
    public static final int Base_Theme_MaterialComponents_Light=0xb77;
    public static final int Base_Theme_MaterialComponents_Light_Bridge=0xb78;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar=0xb79;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge=0xb7a;
    public static final int Base_Theme_MaterialComponents_Light_Dialog=0xb7b;
    public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge=0xb7c;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert=0xb7d;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize=0xb7e;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth=0xb7f;
    public static final int Base_Theme_NoActionBar=0xb80;
    /**
     * Version-like name parts are compared character by character, not as numbers, so the order
     * runs V11, V12, V14, V21, V22, V23, V26, V28 and then V7. The first of these fields takes
     * 0xb81 (2945), directly after Base_Theme_NoActionBar, since 'T' sorts below 'V'.
     */
    public static final int Base_V11_ThemeOverlay_AppCompat_Dialog=0xb81;
    public static final int Base_V11_Theme_AppCompat_Dialog=0xb82;
    public static final int Base_V11_Theme_AppCompat_Light_Dialog=0xb83;
    public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView=0xb84;
    public static final int Base_V12_Widget_AppCompat_EditText=0xb85;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog=0xb86;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert=0xb87;
    public static final int Base_V14_Theme_MaterialComponents=0xb88;
    public static final int Base_V14_Theme_MaterialComponents_Bridge=0xb89;
    public static final int Base_V14_Theme_MaterialComponents_Dialog=0xb8a;
    public static final int Base_V14_Theme_MaterialComponents_Light=0xb8b;
    public static final int Base_V14_Theme_MaterialComponents_Light_Bridge=0xb8c;
    public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge=0xb8d;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog=0xb8e;
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog=0xb8f;
    public static final int Base_V21_Theme_AppCompat=0xb90;
    public static final int Base_V21_Theme_AppCompat_Dialog=0xb91;
    public static final int Base_V21_Theme_AppCompat_Light=0xb92;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog=0xb93;
    public static final int Base_V22_Theme_AppCompat=0xb94;
    public static final int Base_V22_Theme_AppCompat_Light=0xb95;
    public static final int Base_V23_Theme_AppCompat=0xb96;
    public static final int Base_V23_Theme_AppCompat_Light=0xb97;
    public static final int Base_V26_Theme_AppCompat=0xb98;
    public static final int Base_V26_Theme_AppCompat_Light=0xb99;
    public static final int Base_V26_Widget_AppCompat_Toolbar=0xb9a;
    public static final int Base_V28_Theme_AppCompat=0xb9b;
    public static final int Base_V28_Theme_AppCompat_Light=0xb9c;
    /**
     * The Base_V7 fields start at 0xb9d (2973), after every two-digit form, because '7' sorts
     * above the leading '1' and '2' of those forms. Someone who assumed numeric order would expect
     * these eight fields, 0xb9d to 0xba4, ahead of Base_V11 at 0xb81. The values follow the
     * character order.
     */
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog=0xb9d;
    public static final int Base_V7_Theme_AppCompat=0xb9e;
    public static final int Base_V7_Theme_AppCompat_Dialog=0xb9f;
    public static final int Base_V7_Theme_AppCompat_Light=0xba0;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog=0xba1;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView=0xba2;
    public static final int Base_V7_Widget_AppCompat_EditText=0xba3;
    public static final int Base_V7_Widget_AppCompat_Toolbar=0xba4;
    /**
     * Base_Widget_AppCompat fields close the holder: 36 of them from 0xba5 (2981) to 0xbc8 (3016).
     * As everywhere in this holder, each value is the previous one plus one, so the 36th field is
     * 0xba5 + 35 = 0xbc8.
     */
    public static final int Base_Widget_AppCompat_ActionBar=0xba5;
    public static final int Base_Widget_AppCompat_ActionBar_Solid=0xba6;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar=0xba7;
    public static final int Base_Widget_AppCompat_ActionBar_TabText=0xba8;
    public static final int Base_Widget_AppCompat_ActionBar_TabView=0xba9;
    public static final int Base_Widget_AppCompat_ActionButton=0xbaa;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode=0xbab;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow=0xbac;
    public static final int Base_Widget_AppCompat_ActionMode=0xbad;
    public static final int Base_Widget_AppCompat_ActivityChooserView=0xbae;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView=0xbaf;
    public static final int Base_Widget_AppCompat_Button=0xbb0;
    /**
     * ButtonBar (0xbb1) and ButtonBar_AlertDialog (0xbb2) sit between Button (0xbb0) and
     * Button_Borderless (0xbb3). After the shared word Button, 'B' (66) sorts below '_' (95), so a
     * longer name with a letter there comes first.
     */
    public static final int Base_Widget_AppCompat_ButtonBar=0xbb1;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog=0xbb2;
    public static final int Base_Widget_AppCompat_Button_Borderless=0xbb3;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored=0xbb4;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog=0xbb5;
    public static final int Base_Widget_AppCompat_Button_Colored=0xbb6;
    public static final int Base_Widget_AppCompat_Button_Small=0xbb7;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox=0xbb8;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton=0xbb9;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch=0xbba;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle=0xbbb;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common=0xbbc;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner=0xbbd;
    public static final int Base_Widget_AppCompat_EditText=0xbbe;
    public static final int Base_Widget_AppCompat_ImageButton=0xbbf;
    public static final int Base_Widget_AppCompat_Light_ActionBar=0xbc0;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid=0xbc1;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar=0xbc2;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText=0xbc3;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse=0xbc4;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView=0xbc5;
    public static final int Base_Widget_AppCompat_Light_PopupMenu=0xbc6;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow=0xbc7;
    /**
     * Last style field at 0xbc8 (3016). A field appended here under the same pattern would take
     * 0xbc9 (3017). Any name that sorts before this one, such as another
     * Base_Widget_AppCompat_Light entry, would instead require shifting the values that follow its
     * position.
     */
    public static final int Base_Widget_AppCompat_ListMenuView=0xbc8;
  };

  /**
   * The styleable holder has 121 fields in hexadecimal, 0x1021 (4129) to 0x1099 (4249), the
   * highest range in R2. Its order differs from the other three holders. Names are sorted by group
   * prefix first and then by the remainder, so View_theme (0x1076) precedes
   * ViewBackgroundHelper_android_background (0x1077), although plain character order would put 'B'
   * before '_'.
   */
  public static final class styleable {
    /**
     * Names join a group prefix to a name that often also appears in attr, but there is no fixed
     * arithmetic link between the two. TabLayout_tabTextColor is 0x1023 (4131) and
     * attr.tabTextColor is 597, a gap of 3534. Toolbar_title is 0x1069 (4201) and attr.title is
     * 638, a gap of 3563. Look each value up by its own name; never derive one from the other.
     */
    public static final int TabLayout_tabSelectedTextColor=0x1021;
    public static final int TabLayout_tabTextAppearance=0x1022;
    public static final int TabLayout_tabTextColor=0x1023;
    public static final int TabLayout_tabUnboundedRipple=0x1024;
    /**
     * The 16 TextAppearance fields run from 0x1025 (4133) to 0x1034 (4148). Names carrying
     * android_ sort first because 'a' precedes 'f' and 't'. TextAppearance_android_fontFamily
     * (0x1025) and TextAppearance_fontFamily (0x1031) end in the same word but are distinct
     * constants 12 apart.
     */
    public static final int TextAppearance_android_fontFamily=0x1025;
    public static final int TextAppearance_android_shadowColor=0x1026;
    public static final int TextAppearance_android_shadowDx=0x1027;
    public static final int TextAppearance_android_shadowDy=0x1028;
    public static final int TextAppearance_android_shadowRadius=0x1029;
    public static final int TextAppearance_android_textColor=0x102a;
    public static final int TextAppearance_android_textColorHint=0x102b;
    public static final int TextAppearance_android_textColorLink=0x102c;
    public static final int TextAppearance_android_textFontWeight=0x102d;
    public static final int TextAppearance_android_textSize=0x102e;
    public static final int TextAppearance_android_textStyle=0x102f;
    public static final int TextAppearance_android_typeface=0x1030;
    public static final int TextAppearance_fontFamily=0x1031;
    public static final int TextAppearance_fontVariationSettings=0x1032;
    public static final int TextAppearance_textAllCaps=0x1033;
    public static final int TextAppearance_textLocale=0x1034;
    /**
     * The 28 TextInputLayout fields span 0x1035 (4149) to 0x1050 (4176). The passwordToggle fields
     * end the group at 0x104c to 0x1050, and attr holds the same five names at 462 to 466. The gap
     * between the two holders is 3712 for each pair here.
     */
    public static final int TextInputLayout_android_hint=0x1035;
    public static final int TextInputLayout_android_textColorHint=0x1036;
    public static final int TextInputLayout_boxBackgroundColor=0x1037;
    public static final int TextInputLayout_boxBackgroundMode=0x1038;
    public static final int TextInputLayout_boxCollapsedPaddingTop=0x1039;
    public static final int TextInputLayout_boxCornerRadiusBottomEnd=0x103a;
    public static final int TextInputLayout_boxCornerRadiusBottomStart=0x103b;
    public static final int TextInputLayout_boxCornerRadiusTopEnd=0x103c;
    public static final int TextInputLayout_boxCornerRadiusTopStart=0x103d;
    public static final int TextInputLayout_boxStrokeColor=0x103e;
    public static final int TextInputLayout_boxStrokeWidth=0x103f;
    public static final int TextInputLayout_counterEnabled=0x1040;
    public static final int TextInputLayout_counterMaxLength=0x1041;
    public static final int TextInputLayout_counterOverflowTextAppearance=0x1042;
    public static final int TextInputLayout_counterTextAppearance=0x1043;
    public static final int TextInputLayout_errorEnabled=0x1044;
    public static final int TextInputLayout_errorTextAppearance=0x1045;
    public static final int TextInputLayout_helperText=0x1046;
    public static final int TextInputLayout_helperTextEnabled=0x1047;
    public static final int TextInputLayout_helperTextTextAppearance=0x1048;
    public static final int TextInputLayout_hintAnimationEnabled=0x1049;
    public static final int TextInputLayout_hintEnabled=0x104a;
    public static final int TextInputLayout_hintTextAppearance=0x104b;
    public static final int TextInputLayout_passwordToggleContentDescription=0x104c;
    public static final int TextInputLayout_passwordToggleDrawable=0x104d;
    public static final int TextInputLayout_passwordToggleEnabled=0x104e;
    public static final int TextInputLayout_passwordToggleTint=0x104f;
    public static final int TextInputLayout_passwordToggleTintMode=0x1050;
    /**
     * The three ThemeEnforcement fields are 0x1051 to 0x1053 (4177 to 4179).
     * ThemeEnforcement_enforceMaterialTheme (4178) and attr.enforceMaterialTheme (275) are 3903
     * apart. That gap differs from the one in the TextInputLayout group just before, so no single
     * offset works across groups.
     */
    public static final int ThemeEnforcement_android_textAppearance=0x1051;
    public static final int ThemeEnforcement_enforceMaterialTheme=0x1052;
    public static final int ThemeEnforcement_enforceTextAppearance=0x1053;
    /**
     * The 30 Toolbar fields run from 0x1054 (4180) to 0x1071 (4209). The two android_ fields come
     * first, then the rest in character order, so Toolbar_buttonGravity at 0x1056 opens the
     * unprefixed part.
     */
    public static final int Toolbar_android_gravity=0x1054;
    public static final int Toolbar_android_minHeight=0x1055;
    public static final int Toolbar_buttonGravity=0x1056;
    public static final int Toolbar_collapseContentDescription=0x1057;
    public static final int Toolbar_collapseIcon=0x1058;
    public static final int Toolbar_contentInsetEnd=0x1059;
    public static final int Toolbar_contentInsetEndWithActions=0x105a;
    public static final int Toolbar_contentInsetLeft=0x105b;
    public static final int Toolbar_contentInsetRight=0x105c;
    public static final int Toolbar_contentInsetStart=0x105d;
    public static final int Toolbar_contentInsetStartWithNavigation=0x105e;
    public static final int Toolbar_logo=0x105f;
    public static final int Toolbar_logoDescription=0x1060;
    public static final int Toolbar_maxButtonHeight=0x1061;
    public static final int Toolbar_menu=0x1062;
    public static final int Toolbar_navigationContentDescription=0x1063;
    public static final int Toolbar_navigationIcon=0x1064;
    public static final int Toolbar_popupTheme=0x1065;
    public static final int Toolbar_subtitle=0x1066;
    public static final int Toolbar_subtitleTextAppearance=0x1067;
    public static final int Toolbar_subtitleTextColor=0x1068;
    public static final int Toolbar_title=0x1069;
    public static final int Toolbar_titleMargin=0x106a;
    public static final int Toolbar_titleMarginBottom=0x106b;
    public static final int Toolbar_titleMarginEnd=0x106c;
    public static final int Toolbar_titleMarginStart=0x106d;
    public static final int Toolbar_titleMarginTop=0x106e;
    /**
     * Toolbar_titleMargins (0x106f) follows Toolbar_titleMarginTop (0x106e) because after the
     * shared titleMargin the next characters are 'T' (84) and 's' (115), and upper case sorts
     * lower.
     */
    public static final int Toolbar_titleMargins=0x106f;
    public static final int Toolbar_titleTextAppearance=0x1070;
    public static final int Toolbar_titleTextColor=0x1071;
    /**
     * The five View fields occupy 0x1072 to 0x1076 (4210 to 4214). Because styleable orders by
     * group before name, they all precede the ViewBackgroundHelper and ViewStubCompat groups even
     * though those names share the View start.
     */
    public static final int View_android_focusable=0x1072;
    public static final int View_android_theme=0x1073;
    public static final int View_paddingEnd=0x1074;
    public static final int View_paddingStart=0x1075;
    public static final int View_theme=0x1076;
    public static final int ViewBackgroundHelper_android_background=0x1077;
    public static final int ViewBackgroundHelper_backgroundTint=0x1078;
    public static final int ViewBackgroundHelper_backgroundTintMode=0x1079;
    /**
     * The three ViewStubCompat fields, 0x107a to 0x107c, follow ViewBackgroundHelper because
     * "ViewB" sorts below "ViewS". All three carry the android_ part.
     */
    public static final int ViewStubCompat_android_id=0x107a;
    public static final int ViewStubCompat_android_inflatedId=0x107b;
    public static final int ViewStubCompat_android_layout=0x107c;
    /**
     * The nine XRecyclerContentLayout fields, 0x107d (4221) to 0x1085 (4229), match attr's
     * recyclerBackgroundColor to recyclerScrollbarStyle (506 to 514) name for name and in the same
     * order. So within this group alone the gap is a steady 3715: 4221 − 506 and 4229 − 514 both
     * give 3715.
     */
    public static final int XRecyclerContentLayout_recyclerBackgroundColor=0x107d;
    public static final int XRecyclerContentLayout_recyclerClipToPadding=0x107e;
    public static final int XRecyclerContentLayout_recyclerPadding=0x107f;
    public static final int XRecyclerContentLayout_recyclerPaddingBottom=0x1080;
    public static final int XRecyclerContentLayout_recyclerPaddingLeft=0x1081;
    public static final int XRecyclerContentLayout_recyclerPaddingRight=0x1082;
    public static final int XRecyclerContentLayout_recyclerPaddingTop=0x1083;
    public static final int XRecyclerContentLayout_recyclerScrollbarNone=0x1084;
    public static final int XRecyclerContentLayout_recyclerScrollbarStyle=0x1085;
    /**
     * The four XStateController fields, 0x1086 (4230) to 0x1089 (4233), pair with attr's
     * x_contentLayoutId to x_loadingLayoutId (689 to 692) with a steady gap of 3541. That gap
     * differs from the 3715 in the group just above.
     */
    public static final int XStateController_x_contentLayoutId=0x1086;
    public static final int XStateController_x_emptyLayoutId=0x1087;
    public static final int XStateController_x_errorLayoutId=0x1088;
    public static final int XStateController_x_loadingLayoutId=0x1089;
    /**
     * Groups whose names start with lower-case 'u' (117) sort after every capitalized group, such
     * as 'X' (88), so both ucrop groups close the holder. This group's three fields take 0x108a
     * (4234) to 0x108c (4236).
     */
    public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_title=0x108a;
    public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_x=0x108b;
    public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_y=0x108c;
    /**
     * The 13 UCropView fields run from 0x108d (4237) to 0x1099 (4249) and pair with attr's
     * ucrop_aspect_ratio_x to ucrop_show_oval_crop_frame (662 to 674). Both ucrop groups share a
     * gap of 3575: 4234 − 659 and 4249 − 674 both give 3575.
     */
    public static final int ucrop_UCropView_ucrop_aspect_ratio_x=0x108d;
    public static final int ucrop_UCropView_ucrop_aspect_ratio_y=0x108e;
    public static final int ucrop_UCropView_ucrop_circle_dimmed_layer=0x108f;
    public static final int ucrop_UCropView_ucrop_dimmed_color=0x1090;
    public static final int ucrop_UCropView_ucrop_frame_color=0x1091;
    public static final int ucrop_UCropView_ucrop_frame_stroke_size=0x1092;
    public static final int ucrop_UCropView_ucrop_grid_color=0x1093;
    public static final int ucrop_UCropView_ucrop_grid_column_count=0x1094;
    public static final int ucrop_UCropView_ucrop_grid_row_count=0x1095;
    public static final int ucrop_UCropView_ucrop_grid_stroke_size=0x1096;
    public static final int ucrop_UCropView_ucrop_show_frame=0x1097;
    public static final int ucrop_UCropView_ucrop_show_grid=0x1098;
    /**
     * Highest value in R2, 0x1099 (4249). A field appended under the pattern would take 0x109a
     * (4250), which no other holder uses.
     */
    public static final int ucrop_UCropView_ucrop_show_oval_crop_frame=0x1099;
  };
  /**
   * The anim holder has 62 decimal fields valued 1 to 62, the lowest range in R2. Here each
   * field's value equals its position in the holder. The values 63 to 274 are unused by any
   * holder, which leaves 212 numbers before attr begins at 275.
   */
  public static final class anim {
    public static final int abc_fade_in=1;
    public static final int abc_fade_out=2;
    public static final int abc_grow_fade_in_from_bottom=3;
    public static final int abc_popup_enter=4;
    public static final int abc_popup_exit=5;
    public static final int abc_shrink_fade_out_from_bottom=6;
    public static final int abc_slide_in_bottom=7;
    public static final int abc_slide_in_top=8;
    public static final int abc_slide_out_bottom=9;
    public static final int abc_slide_out_top=10;
    public static final int abc_tooltip_enter=11;
    public static final int abc_tooltip_exit=12;
    public static final int activity_open_enter=13;
    public static final int activity_open_exit=14;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation=15;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation=16;
    public static final int btn_checkbox_to_checked_icon_null_animation=17;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation=18;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation=19;
    public static final int btn_checkbox_to_unchecked_icon_null_animation=20;
    public static final int btn_radio_to_off_mtrl_dot_group_animation=21;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation=22;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation=23;
    public static final int btn_radio_to_on_mtrl_dot_group_animation=24;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation=25;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation=26;
    public static final int decelerate_cubic=27;
    public static final int design_bottom_sheet_slide_in=28;
    public static final int design_bottom_sheet_slide_out=29;
    public static final int design_snackbar_in=30;
    public static final int design_snackbar_out=31;
    public static final int fragment_close_enter=32;
    public static final int fragment_close_exit=33;
    public static final int fragment_fade_enter=34;
    public static final int fragment_fade_exit=35;
    public static final int fragment_fast_out_extra_slow_in=36;
    public static final int fragment_open_enter=37;
    public static final int fragment_open_exit=38;
    public static final int picture_anim_album_dismiss=39;
    public static final int picture_anim_album_show=40;
    public static final int picture_anim_anticipate_interpolator=41;
    public static final int picture_anim_down_out=42;
    public static final int picture_anim_enter=43;
    public static final int picture_anim_exit=44;
    public static final int picture_anim_fade_in=45;
    public static final int picture_anim_fade_out=46;
    public static final int picture_anim_modal_in=47;
    public static final int picture_anim_modal_out=48;
    public static final int picture_anim_overshoot_interpolator=49;
    public static final int picture_anim_up_in=50;
    /**
     * pop_enter_anim (51) and pop_exit_anim (52) precede popup_enter (53) because after "pop" the
     * underscore (95) sorts below 'u' (117). The popup and pop_ fields are therefore interleaved
     * by character code rather than grouped by meaning.
     */
    public static final int pop_enter_anim=51;
    public static final int pop_exit_anim=52;
    public static final int popup_enter=53;
    public static final int popup_exit=54;
    public static final int tooltip_enter=55;
    public static final int tooltip_exit=56;
    /**
     * The six ucrop_ fields, 57 to 62, end the holder because their lower-case 'u' start is the
     * highest first character here. ucrop_anim_fade_in (57) precedes ucrop_close (58) since 'a'
     * sorts below 'c'.
     */
    public static final int ucrop_anim_fade_in=57;
    public static final int ucrop_close=58;
    public static final int ucrop_item_animation_fall_down=59;
    public static final int ucrop_layout_animation_fall_down=60;
    public static final int ucrop_loader_circle_path=61;
    /**
     * Last anim field, value 62. An appended field would take 63, which stays below attr's lowest
     * value of 275, so anim keeps a range of its own.
     */
    public static final int ucrop_loader_circle_scale=62;
  }

  /**
   * The attr holder has 419 decimal fields, 275 to 693, in plain character order. The nth field
   * equals 275 + n − 1, so the 100th is 374, liftOnScroll. Because styleable holds these names
   * under other numbers, a value from here never equals a styleable value for the same name.
   */
  public static final class attr {
    public static final int enforceMaterialTheme=275;
    public static final int enforceTextAppearance=276;
    public static final int errorEnabled=277;
    public static final int errorTextAppearance=278;
    public static final int expandActivityOverflowButtonDrawable=279;
    public static final int expanded=280;
    public static final int expandedTitleGravity=281;
    public static final int expandedTitleMargin=282;
    public static final int expandedTitleMarginBottom=283;
    public static final int expandedTitleMarginEnd=284;
    public static final int expandedTitleMarginStart=285;
    public static final int expandedTitleMarginTop=286;
    public static final int expandedTitleTextAppearance=287;
    public static final int fabAlignmentMode=288;
    public static final int fabCradleMargin=289;
    public static final int fabCradleRoundedCornerRadius=290;
    public static final int fabCradleVerticalOffset=291;
    public static final int fabCustomSize=292;
    public static final int fabSize=293;
    public static final int fastScrollEnabled=294;
    public static final int fastScrollHorizontalThumbDrawable=295;
    public static final int fastScrollHorizontalTrackDrawable=296;
    public static final int fastScrollVerticalThumbDrawable=297;
    public static final int fastScrollVerticalTrackDrawable=298;
    public static final int firstBaselineToTopHeight=299;
    public static final int flash=300;
    public static final int floatingActionButtonStyle=301;
    public static final int font=302;
    public static final int fontFamily=303;
    public static final int fontProviderAuthority=304;
    public static final int fontProviderCerts=305;
    public static final int fontProviderFetchStrategy=306;
    public static final int fontProviderFetchTimeout=307;
    public static final int fontProviderPackage=308;
    public static final int fontProviderQuery=309;
    public static final int fontStyle=310;
    public static final int fontVariationSettings=311;
    public static final int fontWeight=312;
    public static final int foregroundInsidePadding=313;
    public static final int gapBetweenBars=314;
    public static final int goIcon=315;
    public static final int headerLayout=316;
    public static final int height=317;
    public static final int heightScale=318;
    public static final int helperText=319;
    public static final int helperTextEnabled=320;
    public static final int helperTextTextAppearance=321;
    public static final int hideMotionSpec=322;
    public static final int hideOnContentScroll=323;
    public static final int hideOnScroll=324;
    public static final int hintAnimationEnabled=325;
    public static final int hintEnabled=326;
    public static final int hintTextAppearance=327;
    public static final int homeAsUpIndicator=328;
    public static final int homeLayout=329;
    public static final int hoveredFocusedTranslationZ=330;
    public static final int icon=331;
    public static final int iconEndPadding=332;
    public static final int iconGravity=333;
    public static final int iconPadding=334;
    public static final int iconSize=335;
    public static final int iconStartPadding=336;
    public static final int iconTint=337;
    public static final int iconTintMode=338;
    public static final int iconifiedByDefault=339;
    public static final int imageButtonStyle=340;
    public static final int implementationMode=341;
    public static final int indeterminateProgressStyle=342;
    public static final int initialActivityCount=343;
    public static final int insetForeground=344;
    public static final int isLightTheme=345;
    public static final int itemBackground=346;
    public static final int itemHorizontalPadding=347;
    public static final int itemHorizontalTranslationEnabled=348;
    public static final int itemIconPadding=349;
    public static final int itemIconSize=350;
    public static final int itemIconTint=351;
    public static final int itemPadding=352;
    public static final int itemSpacing=353;
    public static final int itemTextAppearance=354;
    public static final int itemTextAppearanceActive=355;
    public static final int itemTextAppearanceInactive=356;
    public static final int itemTextColor=357;
    public static final int keylines=358;
    public static final int labelVisibilityMode=359;
    public static final int lastBaselineToBottomHeight=360;
    /**
     * layout (361), layoutManager (362) and layout_anchor (363) show the ordering rule. The
     * shorter name comes first, and after "layout" 'M' (77) sorts below '_' (95). So all eleven
     * layout_ fields, 363 to 372, sit after layoutManager.
     */
    public static final int layout=361;
    public static final int layoutManager=362;
    public static final int layout_anchor=363;
    public static final int layout_anchorGravity=364;
    public static final int layout_behavior=365;
    public static final int layout_collapseMode=366;
    public static final int layout_collapseParallaxMultiplier=367;
    public static final int layout_dodgeInsetEdges=368;
    public static final int layout_insetEdge=369;
    public static final int layout_keyline=370;
    public static final int layout_scrollFlags=371;
    public static final int layout_scrollInterpolator=372;
    public static final int lensFacing=373;
    public static final int liftOnScroll=374;
    public static final int like_canCancel=375;
    public static final int like_hasFly=376;
    public static final int like_iconSize=377;
    public static final int like_textSize=378;
    public static final int lineHeight=379;
    public static final int lineSpacing=380;
    public static final int listChoiceBackgroundIndicator=381;
    public static final int listChoiceIndicatorMultipleAnimated=382;
    public static final int listChoiceIndicatorSingleAnimated=383;
    public static final int listDividerAlertDialog=384;
    public static final int listItemLayout=385;
    public static final int listLayout=386;
    public static final int listMenuViewStyle=387;
    public static final int listPopupWindowStyle=388;
    public static final int listPreferredItemHeight=389;
    public static final int listPreferredItemHeightLarge=390;
    public static final int listPreferredItemHeightSmall=391;
    public static final int listPreferredItemPaddingEnd=392;
    public static final int listPreferredItemPaddingLeft=393;
    public static final int listPreferredItemPaddingRight=394;
    public static final int listPreferredItemPaddingStart=395;
    public static final int logo=396;
    public static final int logoDescription=397;
    public static final int materialButtonStyle=398;
    public static final int materialCardViewStyle=399;
    public static final int maxActionInlineWidth=400;
    public static final int maxButtonHeight=401;
    public static final int maxImageSize=402;
    /**
     * The 29 md_ fields take 403 to 431. measureWithLargestChild (432) comes after them because
     * 'd' sorts below 'e'. md_btn_stacked_selector (408) precedes md_btnstacked_gravity (409)
     * because '_' sorts below 's'.
     */
    public static final int md_background_color=403;
    public static final int md_btn_negative_selector=404;
    public static final int md_btn_neutral_selector=405;
    public static final int md_btn_positive_selector=406;
    public static final int md_btn_ripple_color=407;
    public static final int md_btn_stacked_selector=408;
    public static final int md_btnstacked_gravity=409;
    public static final int md_buttons_gravity=410;
    public static final int md_content_color=411;
    public static final int md_content_gravity=412;
    public static final int md_dark_theme=413;
    public static final int md_divider=414;
    public static final int md_divider_color=415;
    public static final int md_icon=416;
    public static final int md_icon_limit_icon_to_default_size=417;
    public static final int md_icon_max_size=418;
    public static final int md_item_color=419;
    public static final int md_items_gravity=420;
    public static final int md_link_color=421;
    public static final int md_list_selector=422;
    public static final int md_medium_font=423;
    public static final int md_negative_color=424;
    public static final int md_neutral_color=425;
    public static final int md_positive_color=426;
    public static final int md_reduce_padding_no_title_no_buttons=427;
    public static final int md_regular_font=428;
    public static final int md_title_color=429;
    public static final int md_title_gravity=430;
    public static final int md_widget_color=431;
    public static final int measureWithLargestChild=432;
    public static final int menu=433;
    /**
     * The 13 mpb_ fields run from 434 to 446, and multiChoiceItemLayout (447) follows because 'p'
     * precedes 'u'. They sit after menu (433), which comes first since it is a shorter name that
     * also starts with 'm'.
     */
    public static final int mpb_determinateCircularProgressStyle=434;
    public static final int mpb_indeterminateTint=435;
    public static final int mpb_indeterminateTintMode=436;
    public static final int mpb_progressBackgroundTint=437;
    public static final int mpb_progressBackgroundTintMode=438;
    public static final int mpb_progressStyle=439;
    public static final int mpb_progressTint=440;
    public static final int mpb_progressTintMode=441;
    public static final int mpb_secondaryProgressTint=442;
    public static final int mpb_secondaryProgressTintMode=443;
    public static final int mpb_setBothDrawables=444;
    public static final int mpb_showProgressBackground=445;
    public static final int mpb_useIntrinsicPadding=446;
    public static final int multiChoiceItemLayout=447;
    public static final int navigationContentDescription=448;
    public static final int navigationIcon=449;
    public static final int navigationMode=450;
    public static final int navigationViewStyle=451;
    public static final int numericModifiers=452;
    public static final int overlapAnchor=453;
    public static final int paddingBottomNoButtons=454;
    public static final int paddingEnd=455;
    public static final int paddingStart=456;
    public static final int paddingTopNoTitle=457;
    public static final int panEnabled=458;
    /**
     * panelBackground (459) follows panEnabled (458) because after "pan" upper-case 'E' (69) sorts
     * below lower-case 'e' (101). Case matters in this ordering, so a new name starting "pan" must
     * be placed by character code, not alphabetically.
     */
    public static final int panelBackground=459;
    public static final int panelMenuListTheme=460;
    public static final int panelMenuListWidth=461;
    public static final int passwordToggleContentDescription=462;
    public static final int passwordToggleDrawable=463;
    public static final int passwordToggleEnabled=464;
    public static final int passwordToggleTint=465;
    public static final int passwordToggleTintMode=466;
    /**
     * The 23 picture_ fields occupy 467 to 489. pinchToZoomEnabled (490) comes after them because
     * "pic" sorts below "pin".
     */
    public static final int picture_ac_preview_bottom_bg=467;
    public static final int picture_ac_preview_complete_textColor=468;
    public static final int picture_ac_preview_title_bg=469;
    public static final int picture_ac_preview_title_textColor=470;
    public static final int picture_arrow_down_icon=471;
    public static final int picture_arrow_up_icon=472;
    public static final int picture_bottom_bg=473;
    public static final int picture_checked_style=474;
    public static final int picture_complete_textColor=475;
    public static final int picture_crop_status_color=476;
    public static final int picture_crop_title_color=477;
    public static final int picture_crop_toolbar_bg=478;
    public static final int picture_folder_checked_dot=479;
    public static final int picture_leftBack_icon=480;
    public static final int picture_num_style=481;
    public static final int picture_preview_leftBack_icon=482;
    public static final int picture_preview_textColor=483;
    public static final int picture_right_textColor=484;
    public static final int picture_statusFontColor=485;
    public static final int picture_status_color=486;
    public static final int picture_style_checkNumMode=487;
    public static final int picture_style_numComplete=488;
    public static final int picture_title_textColor=489;
    public static final int pinchToZoomEnabled=490;
    public static final int popupMenuStyle=491;
    public static final int popupTheme=492;
    public static final int popupWindowStyle=493;
    public static final int preserveIconSpacing=494;
    public static final int pressedTranslationZ=495;
    public static final int primary=496;
    public static final int progressBarPadding=497;
    public static final int progressBarStyle=498;
    public static final int queryBackground=499;
    public static final int queryHint=500;
    public static final int quickScaleEnabled=501;
    public static final int radioButtonStyle=502;
    public static final int ratingBarStyle=503;
    public static final int ratingBarStyleIndicator=504;
    public static final int ratingBarStyleSmall=505;
    /**
     * The nine recycler fields from here are the ones that pair with XRecyclerContentLayout in
     * styleable. recyclerViewStyle at 515 also starts with "recycler" but has no styleable
     * partner, so the steady gap of 3715 applies only to 506 to 514.
     */
    public static final int recyclerBackgroundColor=506;
    public static final int recyclerClipToPadding=507;
    public static final int recyclerPadding=508;
    public static final int recyclerPaddingBottom=509;
    public static final int recyclerPaddingLeft=510;
    public static final int recyclerPaddingRight=511;
    public static final int recyclerPaddingTop=512;
    public static final int recyclerScrollbarNone=513;
    public static final int recyclerScrollbarStyle=514;
    public static final int recyclerViewStyle=515;
    public static final int reverseLayout=516;
    public static final int rippleColor=517;
    /**
     * The seven rope fields run from 518 to 524, with ropeDynamicLayout first and ropeStrokeWidth
     * last. No styleable field carries these names, so they stand alone within R2.
     */
    public static final int ropeDynamicLayout=518;
    public static final int ropeMax=519;
    public static final int ropePrimaryColor=520;
    public static final int ropeProgress=521;
    public static final int ropeSecondaryColor=522;
    public static final int ropeSlack=523;
    public static final int ropeStrokeWidth=524;
    public static final int scaleType=525;
    public static final int scrimAnimationDuration=526;
    public static final int scrimBackground=527;
    public static final int scrimVisibleHeightTrigger=528;
    public static final int searchHintIcon=529;
    public static final int searchIcon=530;
    public static final int searchViewStyle=531;
    public static final int seekBarStyle=532;
    public static final int selectableItemBackground=533;
    public static final int selectableItemBackgroundBorderless=534;
    public static final int showAsAction=535;
    public static final int showDividers=536;
    public static final int showMotionSpec=537;
    public static final int showText=538;
    public static final int showTitle=539;
    public static final int singleChoiceItemLayout=540;
    public static final int singleLine=541;
    public static final int singleSelection=542;
    public static final int snackbarButtonStyle=543;
    public static final int snackbarStyle=544;
    public static final int spanCount=545;
    public static final int spinBars=546;
    public static final int spinnerDropDownItemStyle=547;
    public static final int spinnerStyle=548;
    public static final int splitTrack=549;
    public static final int src=550;
    public static final int srcCompat=551;
    public static final int stackFromEnd=552;
    public static final int state_above_anchor=553;
    public static final int state_collapsed=554;
    public static final int state_collapsible=555;
    public static final int state_liftable=556;
    public static final int state_lifted=557;
    public static final int statusBarBackground=558;
    public static final int statusBarScrim=559;
    public static final int strokeColor=560;
    public static final int strokeWidth=561;
    public static final int subMenuArrow=562;
    public static final int submitBackground=563;
    public static final int subtitle=564;
    public static final int subtitleTextAppearance=565;
    public static final int subtitleTextColor=566;
    public static final int subtitleTextStyle=567;
    public static final int suggestionRowLayout=568;
    public static final int switchMinWidth=569;
    public static final int switchPadding=570;
    public static final int switchStyle=571;
    public static final int switchTextAppearance=572;
    public static final int tabBackground=573;
    public static final int tabContentStart=574;
    public static final int tabGravity=575;
    public static final int tabIconTint=576;
    public static final int tabIconTintMode=577;
    public static final int tabIndicator=578;
    public static final int tabIndicatorAnimationDuration=579;
    public static final int tabIndicatorColor=580;
    public static final int tabIndicatorFullWidth=581;
    public static final int tabIndicatorGravity=582;
    public static final int tabIndicatorHeight=583;
    public static final int tabInlineLabel=584;
    public static final int tabMaxWidth=585;
    public static final int tabMinWidth=586;
    public static final int tabMode=587;
    public static final int tabPadding=588;
    public static final int tabPaddingBottom=589;
    public static final int tabPaddingEnd=590;
    public static final int tabPaddingStart=591;
    public static final int tabPaddingTop=592;
    public static final int tabRippleColor=593;
    public static final int tabSelectedTextColor=594;
    public static final int tabStyle=595;
    public static final int tabTextAppearance=596;
    public static final int tabTextColor=597;
    public static final int tabUnboundedRipple=598;
    /**
     * textAllCaps (599) pairs with styleable TextAppearance_textAllCaps at 0x1033 (4147), a gap of
     * 3548. This differs from the TextInputLayout and Toolbar gaps, which shows again that attr
     * and styleable values only line up within a single group.
     */
    public static final int textAllCaps=599;
    public static final int textAppearanceBody1=600;
    public static final int textAppearanceBody2=601;
    public static final int textAppearanceButton=602;
    public static final int textAppearanceCaption=603;
    public static final int textAppearanceHeadline1=604;
    public static final int textAppearanceHeadline2=605;
    public static final int textAppearanceHeadline3=606;
    public static final int textAppearanceHeadline4=607;
    public static final int textAppearanceHeadline5=608;
    public static final int textAppearanceHeadline6=609;
    public static final int textAppearanceLargePopupMenu=610;
    public static final int textAppearanceListItem=611;
    public static final int textAppearanceListItemSecondary=612;
    public static final int textAppearanceListItemSmall=613;
    public static final int textAppearanceOverline=614;
    public static final int textAppearancePopupMenuHeader=615;
    public static final int textAppearanceSearchResultSubtitle=616;
    public static final int textAppearanceSearchResultTitle=617;
    public static final int textAppearanceSmallPopupMenu=618;
    public static final int textAppearanceSubtitle1=619;
    public static final int textAppearanceSubtitle2=620;
    public static final int textColorAlertDialogListItem=621;
    public static final int textColorSearchUrl=622;
    public static final int textEndPadding=623;
    public static final int textInputStyle=624;
    public static final int textLocale=625;
    public static final int textStartPadding=626;
    public static final int theme=627;
    public static final int thickness=628;
    public static final int thumbTextPadding=629;
    public static final int thumbTint=630;
    public static final int thumbTintMode=631;
    public static final int tickMark=632;
    public static final int tickMarkTint=633;
    public static final int tickMarkTintMode=634;
    public static final int tileBackgroundColor=635;
    public static final int tint=636;
    public static final int tintMode=637;
    public static final int title=638;
    public static final int titleEnabled=639;
    public static final int titleMargin=640;
    public static final int titleMarginBottom=641;
    public static final int titleMarginEnd=642;
    public static final int titleMarginStart=643;
    public static final int titleMarginTop=644;
    public static final int titleMargins=645;
    public static final int titleTextAppearance=646;
    public static final int titleTextColor=647;
    public static final int titleTextStyle=648;
    public static final int toolbarId=649;
    public static final int toolbarNavigationButtonStyle=650;
    public static final int toolbarStyle=651;
    public static final int tooltipForegroundColor=652;
    public static final int tooltipFrameBackground=653;
    public static final int tooltipText=654;
    public static final int track=655;
    public static final int trackTint=656;
    public static final int trackTintMode=657;
    public static final int ttcIndex=658;
    /**
     * The 16 ucrop_ fields run from 659 to 674. ucrop_artv_ratio_title to ucrop_artv_ratio_y (659
     * to 661) come first because "ar" sorts below "as". They pair with the AspectRatioTextView
     * group in styleable.
     */
    public static final int ucrop_artv_ratio_title=659;
    public static final int ucrop_artv_ratio_x=660;
    public static final int ucrop_artv_ratio_y=661;
    public static final int ucrop_aspect_ratio_x=662;
    public static final int ucrop_aspect_ratio_y=663;
    public static final int ucrop_circle_dimmed_layer=664;
    public static final int ucrop_dimmed_color=665;
    public static final int ucrop_frame_color=666;
    public static final int ucrop_frame_stroke_size=667;
    public static final int ucrop_grid_color=668;
    public static final int ucrop_grid_column_count=669;
    public static final int ucrop_grid_row_count=670;
    public static final int ucrop_grid_stroke_size=671;
    public static final int ucrop_show_frame=672;
    public static final int ucrop_show_grid=673;
    public static final int ucrop_show_oval_crop_frame=674;
    public static final int useCompatPadding=675;
    public static final int viewInflaterClass=676;
    public static final int voiceIcon=677;
    public static final int widthScale=678;
    public static final int windowActionBar=679;
    public static final int windowActionBarOverlay=680;
    public static final int windowActionModeOverlay=681;
    public static final int windowFixedHeightMajor=682;
    public static final int windowFixedHeightMinor=683;
    public static final int windowFixedWidthMajor=684;
    public static final int windowFixedWidthMinor=685;
    public static final int windowMinWidthMajor=686;
    public static final int windowMinWidthMinor=687;
    public static final int windowNoTitle=688;
    /**
     * The four x_ fields, 689 to 692, sort after the window fields because 'x' follows 'w'. They
     * pair with XStateController in styleable at a gap of 3541.
     */
    public static final int x_contentLayoutId=689;
    public static final int x_emptyLayoutId=690;
    public static final int x_errorLayoutId=691;
    public static final int x_loadingLayoutId=692;
    /**
     * Last attr field, value 693. An appended field would take 694, and values from there up to
     * 2840 are unused by any holder, so the attr range can grow without meeting style.
     */
    public static final int zoomEnabled=693;
  }
}
