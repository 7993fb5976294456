package com.elvanor.wyd.personalcourse;

/**
 * R2 holds only nested classes of int constants and no logic. Every field is a static final int
 * with a literal value, so Java inlines it into any class that reads it at compile time; after
 * changing a value here, recompile every user, or it keeps the old number.
 */
public final class R2 {
  /**
   * Style ids run from 0xb19 to 0xbc8 and rise by exactly one per line: 0xbc8 - 0xb19 + 1 = 176
   * fields, one per declaration. Inserting or removing a line without renumbering the rest leaves
   * a gap or a duplicate.
   */
  public static final class style {
    /**
     * This is the lowest value in this class. Each later field is its predecessor plus one, so any
     * field's offset is its value minus 0xb19 (for example 0xb20 - 0xb19 = 7).
     */
    public static final int ActivityTranslucent=0xb19;
    public static final int AlertDialog_AppCompat=0xb1a;
    public static final int AlertDialog_AppCompat_Light=0xb1b;
    public static final int Animation_AppCompat_Dialog=0xb1c;
    public static final int Animation_AppCompat_DropDownUp=0xb1d;
    public static final int Animation_AppCompat_Tooltip=0xb1e;
    public static final int Animation_Design_BottomSheetDialog=0xb1f;
    /**
     * The names sort character by character, with uppercase letters before the underscore. That is
     * why entries such as DialogWindowTitleBackground come before DialogWindowTitle_AppCompat.
     */
    public static final int Base_AlertDialog_AppCompat=0xb20;
    public static final int Base_AlertDialog_AppCompat_Light=0xb21;
    public static final int Base_Animation_AppCompat_Dialog=0xb22;
    public static final int Base_Animation_AppCompat_DropDownUp=0xb23;
    public static final int Base_Animation_AppCompat_Tooltip=0xb24;
    public static final int Base_CardView=0xb25;
    public static final int Base_DialogWindowTitleBackground_AppCompat=0xb26;
    public static final int Base_DialogWindowTitle_AppCompat=0xb27;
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
    public static final int Base_ThemeOverlay_AppCompat=0xb58;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar=0xb59;
    public static final int Base_ThemeOverlay_AppCompat_Dark=0xb5a;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar=0xb5b;
    public static final int Base_ThemeOverlay_AppCompat_Dialog=0xb5c;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert=0xb5d;
    public static final int Base_ThemeOverlay_AppCompat_Light=0xb5e;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog=0xb5f;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert=0xb60;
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
     * The V-numbered names sort as text, not as numbers, so V11, V12, V14, V21 through V28 come
     * before V7. Their values follow this text order, not the numeric order of the digits.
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
     * The V7 entries come after V28 because of the text ordering. They still continue the same
     * one-step run of values.
     */
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog=0xb9d;
    public static final int Base_V7_Theme_AppCompat=0xb9e;
    public static final int Base_V7_Theme_AppCompat_Dialog=0xb9f;
    public static final int Base_V7_Theme_AppCompat_Light=0xba0;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog=0xba1;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView=0xba2;
    public static final int Base_V7_Widget_AppCompat_EditText=0xba3;
    public static final int Base_V7_Widget_AppCompat_Toolbar=0xba4;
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
     * This is the highest style value, 0xbc8. It stays below the lowest styleable value, 0x1021,
     * so no int appears in both nested classes.
     */
    public static final int Base_Widget_AppCompat_ListMenuView=0xbc8;
  };

  /**
   * Styleable ids run from 0x1021 to 0x1099, one per line in declaration order: 0x1099 - 0x1021 +
   * 1 = 121 fields. As with style, every value is unique within the class, and a new entry needs
   * its own number.
   */
  public static final class styleable {
    /**
     * This is the lowest value in this class. Any field's offset from the start is its value minus
     * 0x1021 (for example 0x1025 - 0x1021 = 4).
     */
    public static final int TabLayout_tabSelectedTextColor=0x1021;
    public static final int TabLayout_tabTextAppearance=0x1022;
    public static final int TabLayout_tabTextColor=0x1023;
    public static final int TabLayout_tabUnboundedRipple=0x1024;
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
     * The TextInputLayout entries continue straight on from TextAppearance at 0x1035, with no gap
     * between groups. The group prefix of a name does not reserve a block of numbers.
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
     * The ThemeEnforcement entries take the next three values, 0x1051 to 0x1053, right after the
     * last TextInputLayout value, 0x1050.
     */
    public static final int ThemeEnforcement_android_textAppearance=0x1051;
    public static final int ThemeEnforcement_enforceMaterialTheme=0x1052;
    public static final int ThemeEnforcement_enforceTextAppearance=0x1053;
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
    public static final int Toolbar_titleMargins=0x106f;
    public static final int Toolbar_titleTextAppearance=0x1070;
    public static final int Toolbar_titleTextColor=0x1071;
    /**
     * The View_ entries take 0x1072 to 0x1076, and ViewBackgroundHelper_ continues at 0x1077. Here
     * the values follow declaration order even though a pure character sort would place
     * ViewBackgroundHelper first.
     */
    public static final int View_android_focusable=0x1072;
    public static final int View_android_theme=0x1073;
    public static final int View_paddingEnd=0x1074;
    public static final int View_paddingStart=0x1075;
    public static final int View_theme=0x1076;
    /**
     * Values keep rising by one across the change of prefix. The run of numbers is continuous in
     * declaration order, not in name order.
     */
    public static final int ViewBackgroundHelper_android_background=0x1077;
    public static final int ViewBackgroundHelper_backgroundTint=0x1078;
    public static final int ViewBackgroundHelper_backgroundTintMode=0x1079;
    public static final int ViewStubCompat_android_id=0x107a;
    public static final int ViewStubCompat_android_inflatedId=0x107b;
    public static final int ViewStubCompat_android_layout=0x107c;
    /**
     * The XRecyclerContentLayout entries span 0x107d to 0x1085, nine consecutive values shared by
     * the whole group.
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
     * The four XStateController entries take 0x1086 to 0x1089, in the order content, empty, error,
     * loading.
     */
    public static final int XStateController_x_contentLayoutId=0x1086;
    public static final int XStateController_x_emptyLayoutId=0x1087;
    public static final int XStateController_x_errorLayoutId=0x1088;
    public static final int XStateController_x_loadingLayoutId=0x1089;
    /**
     * The lowercase ucrop_ names come after every uppercase-prefixed name and continue the
     * numbering at 0x108a.
     */
    public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_title=0x108a;
    public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_x=0x108b;
    public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_y=0x108c;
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
     * This is the highest styleable value, 0x1099. A new entry placed after it would take 0x109a
     * to keep the one-step run unbroken.
     */
    public static final int ucrop_UCropView_ucrop_show_oval_crop_frame=0x1099;
  };

}
