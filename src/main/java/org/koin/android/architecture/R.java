package org.koin.android.architecture;

public final class R {

  private R() {
  }

  public static final class attr {
    /**
     <p>Must be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
     or to a theme attribute in the form "<code>?[<i>package</i>:]<i>type</i>:<i>name</i></code>".
     */
    public static final int font = 0x7f030174;
    /**
     <p>May be a string value, using '\\;' to escape characters such as '\\n' or '\\uxxxx' for a unicode character.
     */
    public static final int fontProviderAuthority = 0x7f030176;
    /**
     <p>May be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
     or to a theme attribute in the form "<code>?[<i>package</i>:]<i>type</i>:<i>name</i></code>".
     */
    public static final int fontProviderCerts = 0x7f030177;
    /**
     <p>May be a enum value.
     */
    public static final int fontProviderFetchStrategy = 0x7f030178;
    /**
     <p>May be an integer value, such as "<code>100</code>".
     */
    public static final int fontProviderFetchTimeout = 0x7f030179;
    /**
     <p>May be a string value, using '\\;' to escape characters such as '\\n' or '\\uxxxx' for a unicode character.
     */
    public static final int fontProviderPackage = 0x7f03017a;
    /**
     <p>May be a string value, using '\\;' to escape characters such as '\\n' or '\\uxxxx' for a unicode character.
     */
    public static final int fontProviderQuery = 0x7f03017b;
    /**
     <p>May be a enum value.
     */
    public static final int fontStyle = 0x7f03017d;
    /**
     <p>May be an integer value, such as "<code>100</code>".
     */
    public static final int fontWeight = 0x7f03017f;

    private attr() {}

  }

  public static final class bool {
    public static final int abc_action_bar_embed_tabs = 0x7f040000;

    private bool() {}

  }

  public static final class color {
    public static final int notification_action_color_filter = 0x7f0500d6;
    public static final int notification_icon_bg_color = 0x7f0500d7;
    public static final int ripple_material_light = 0x7f0500e5;
    public static final int secondary_text_default_material_light = 0x7f0500e7;

    private color() {}

  }

  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 0x7f060058;
    public static final int compat_button_inset_vertical_material = 0x7f060059;
    public static final int compat_button_padding_horizontal_material = 0x7f06005a;
    public static final int compat_button_padding_vertical_material = 0x7f06005b;
    public static final int compat_control_corner_material = 0x7f06005c;
    public static final int notification_action_icon_size = 0x7f060186;
    public static final int notification_action_text_size = 0x7f060187;
    public static final int notification_big_circle_margin = 0x7f060188;
    public static final int notification_content_margin_start = 0x7f060189;
    public static final int notification_large_icon_height = 0x7f06018a;
    public static final int notification_large_icon_width = 0x7f06018b;
    public static final int notification_main_column_padding_top = 0x7f06018c;
    public static final int notification_media_narrow_margin = 0x7f06018d;
    public static final int notification_right_icon_size = 0x7f06018e;
    public static final int notification_right_side_padding_top = 0x7f06018f;
    public static final int notification_small_icon_background_padding = 0x7f060190;
    public static final int notification_small_icon_size_as_large = 0x7f060191;
    public static final int notification_subtext_size = 0x7f060192;
    public static final int notification_top_pad = 0x7f060193;
    public static final int notification_top_pad_large_text = 0x7f060194;

    private dimen() {}

  }

  public static final class drawable {
    public static final int notification_action_background = 0x7f0700b4;
    public static final int notification_bg = 0x7f0700b5;
    public static final int notification_bg_low = 0x7f0700b6;
    public static final int notification_bg_low_normal = 0x7f0700b7;
    public static final int notification_bg_low_pressed = 0x7f0700b8;
    public static final int notification_bg_normal = 0x7f0700b9;
    public static final int notification_bg_normal_pressed = 0x7f0700ba;
    public static final int notification_icon_background = 0x7f0700bb;
    public static final int notification_template_icon_bg = 0x7f0700bc;
    public static final int notification_template_icon_low_bg = 0x7f0700bd;
    public static final int notification_tile_bg = 0x7f0700be;
    public static final int notify_panel_notification_icon_bg = 0x7f0700bf;

    private drawable() {}

  }

  public static final class id {
    public static final int action_container = 0x7f090037;
    public static final int action_divider = 0x7f090039;
    public static final int action_image = 0x7f09003e;
    public static final int action_text = 0x7f090044;
    public static final int actions = 0x7f090045;
    public static final int async = 0x7f090052;
    public static final int blocking = 0x7f09005b;
    public static final int chronometer = 0x7f09006c;
    public static final int forever = 0x7f0900b1;
    public static final int icon = 0x7f0900c5;
    public static final int icon_group = 0x7f0900c6;
    public static final int info = 0x7f0900d1;
    public static final int italic = 0x7f0900d4;
    public static final int line1 = 0x7f0900e1;
    public static final int line3 = 0x7f0900e2;
    public static final int normal = 0x7f09012e;
    public static final int notification_background = 0x7f09012f;
    public static final int notification_main_column = 0x7f090130;
    public static final int notification_main_column_container = 0x7f090131;
    public static final int right_icon = 0x7f090151;
    public static final int right_side = 0x7f090152;
    public static final int text = 0x7f0901a4;
    public static final int text2 = 0x7f0901a5;
    public static final int time = 0x7f0901b5;
    public static final int title = 0x7f0901b6;

    private id() {}

  }

  public static final class integer {
    /**
     <p>Max number of notifications to show without the "+n more" afforance
     */
    public static final int status_bar_notification_info_maxnum = 0x7f0a001d;

    private integer() {}

  }

  public static final class layout {
    public static final int notification_action = 0x7f0c006e;
    public static final int notification_action_tombstone = 0x7f0c006f;
    public static final int notification_template_custom_big = 0x7f0c0070;
    public static final int notification_template_icon_group = 0x7f0c0071;
    public static final int notification_template_part_chronometer = 0x7f0c0072;
    public static final int notification_template_part_time = 0x7f0c0073;

    private layout() {}

  }

  public static final class string {
    public static final int status_bar_notification_info_overflow = 0x7f1000b3;

    private string() {}

  }

  public static final class style {
    public static final int TextAppearance_Compat_Notification = 0x7f11016a;
    public static final int TextAppearance_Compat_Notification_Info = 0x7f11016b;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f11016c;
    public static final int TextAppearance_Compat_Notification_Time = 0x7f11016d;
    public static final int TextAppearance_Compat_Notification_Title = 0x7f11016e;
    public static final int Widget_Compat_NotificationActionContainer = 0x7f110256;
    public static final int Widget_Compat_NotificationActionText = 0x7f110257;

    private style() {}

  }

  public static final class styleable {
    /**
     Attributes that can be used with a FontFamilyFont.

     <p>Includes the following attributes:</p>

     <table>
     <colgroup align="left" />
     <colgroup align="left" />
     <tr><th>Attribute</th><th>Description</th></tr>
     <tr><td><code>{@link #FontFamilyFont_android_font android:font}</code></td><td/></tr>
     <tr><td><code>{@link #FontFamilyFont_android_fontStyle android:fontStyle}</code></td><td/></tr>
     <tr><td><code>{@link #FontFamilyFont_android_fontVariationSettings android:fontVariationSettings}</code></td><td/></tr>
     <tr><td><code>{@link #FontFamilyFont_android_fontWeight android:fontWeight}</code></td><td/></tr>
     <tr><td><code>{@link #FontFamilyFont_android_ttcIndex android:ttcIndex}</code></td><td/></tr>
     <tr><td><code>{@link #FontFamilyFont_font com.zalmera.ssolib:font}</code></td><td/></tr>
     <tr><td><code>{@link #FontFamilyFont_fontStyle com.zalmera.ssolib:fontStyle}</code></td><td/></tr>
     <tr><td><code>{@link #FontFamilyFont_fontVariationSettings com.zalmera.ssolib:fontVariationSettings}</code></td><td/></tr>
     <tr><td><code>{@link #FontFamilyFont_fontWeight com.zalmera.ssolib:fontWeight}</code></td><td/></tr>
     <tr><td><code>{@link #FontFamilyFont_ttcIndex com.zalmera.ssolib:ttcIndex}</code></td><td/></tr>
     </table>
     @see #FontFamilyFont_android_font
     @see #FontFamilyFont_android_fontStyle
     @see #FontFamilyFont_android_fontVariationSettings
     @see #FontFamilyFont_android_fontWeight
     @see #FontFamilyFont_android_ttcIndex
     @see #FontFamilyFont_font
     @see #FontFamilyFont_fontStyle
     @see #FontFamilyFont_fontVariationSettings
     @see #FontFamilyFont_fontWeight
     @see #FontFamilyFont_ttcIndex
     */
    public static final int[] FontFamilyFont = {
      0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
      0x01010570, 0x7f030174, 0x7f03017d, 0x7f03017e,
      0x7f03017f, 0x7f030389
    };
    /**
     <p>This symbol is the offset where the {@link android.R.attr#font}
     attribute's value can be found in the {@link #FontFamilyFont} array.

     <p>May be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
     or to a theme attribute in the form "<code>?[<i>package</i>:]<i>type</i>:<i>name</i></code>".
     @attr name android:font
     */
    public static final int FontFamilyFont_android_font = 0;
    /**
     <p>This symbol is the offset where the {@link android.R.attr#fontStyle}
     attribute's value can be found in the {@link #FontFamilyFont} array.


     <p>May be a enum value.
     @attr name android:fontStyle
     */
    public static final int FontFamilyFont_android_fontStyle = 2;
    /**
     <p>This symbol is the offset where the {@link android.R.attr#fontVariationSettings}
     attribute's value can be found in the {@link #FontFamilyFont} array.


     <p>May be a string value, using '\\;' to escape characters such as '\\n' or '\\uxxxx' for a unicode character.
     */
    public static final int FontFamilyFont_android_fontVariationSettings = 4;
    /**
     <p>This symbol is the offset where the {@link android.R.attr#fontWeight}
     attribute's value can be found in the {@link #FontFamilyFont} array.


     <p>May be an integer value, such as "<code>100</code>".
     @attr name android:fontWeight
     */
    public static final int FontFamilyFont_android_fontWeight = 1;
    /**
     <p>This symbol is the offset where the {@link android.R.attr#ttcIndex}
     attribute's value can be found in the {@link #FontFamilyFont} array.


     <p>May be an integer value, such as "<code>100</code>".
     @attr name android:ttcIndex
     */
    public static final int FontFamilyFont_android_ttcIndex = 3;
    /**
     <p>This symbol is the offset where the {@link attr#font}
     attribute's value can be found in the {@link #FontFamilyFont} array.

     <p>May be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
     or to a theme attribute in the form "<code>?[<i>package</i>:]<i>type</i>:<i>name</i></code>".
     @attr name com.zalmera.ssolib:font
     */
    public static final int FontFamilyFont_font = 5;
    /**
     <p>This symbol is the offset where the {@link attr#fontStyle}
     attribute's value can be found in the {@link #FontFamilyFont} array.


     <p>May be a enum value.
     @attr name com.zalmera.ssolib:fontStyle
     */
    public static final int FontFamilyFont_fontStyle = 6;
    /**
     <p>This symbol is the offset where the {@link attr#fontVariationSettings}
     attribute's value can be found in the {@link #FontFamilyFont} array.


     <p>May be a string value, using '\\;' to escape characters such as '\\n' or '\\uxxxx' for a unicode character.
     @attr name com.zalmera.ssolib:fontVariationSettings
     */
    public static final int FontFamilyFont_fontVariationSettings = 7;
    /**
     <p>This symbol is the offset where the {@link attr#fontWeight}
     attribute's value can be found in the {@link #FontFamilyFont} array.


     <p>May be an integer value, such as "<code>100</code>".
     @attr name com.zalmera.ssolib:fontWeight
     */
    public static final int FontFamilyFont_fontWeight = 8;
    /**
     <p>This symbol is the offset where the {@link attr#ttcIndex}
     attribute's value can be found in the {@link #FontFamilyFont} array.


     <p>May be an integer value, such as "<code>100</code>".
     @attr name com.zalmera.ssolib:ttcIndex
     */
    public static final int FontFamilyFont_ttcIndex = 9;
    /**
     Attributes that can be used with a FontFamily.

     <p>Includes the following attributes:</p>

     <table>
     <colgroup align="left" />
     <colgroup align="left" />
     <tr><th>Attribute</th><th>Description</th></tr>
     <tr><td><code>{@link #FontFamily_fontProviderAuthority com.zalmera.ssolib:fontProviderAuthority}</code></td><td/></tr>
     <tr><td><code>{@link #FontFamily_fontProviderCerts com.zalmera.ssolib:fontProviderCerts}</code></td><td/></tr>
     <tr><td><code>{@link #FontFamily_fontProviderFetchStrategy com.zalmera.ssolib:fontProviderFetchStrategy}</code></td><td/></tr>
     <tr><td><code>{@link #FontFamily_fontProviderFetchTimeout com.zalmera.ssolib:fontProviderFetchTimeout}</code></td><td/></tr>
     <tr><td><code>{@link #FontFamily_fontProviderPackage com.zalmera.ssolib:fontProviderPackage}</code></td><td/></tr>
     <tr><td><code>{@link #FontFamily_fontProviderQuery com.zalmera.ssolib:fontProviderQuery}</code></td><td/></tr>
     <tr><td><code>{@link #FontFamily_fontProviderSystemFontFamily com.zalmera.ssolib:fontProviderSystemFontFamily}</code></td><td/></tr>
     </table>
     @see #FontFamily_fontProviderAuthority
     @see #FontFamily_fontProviderCerts
     @see #FontFamily_fontProviderFetchStrategy
     @see #FontFamily_fontProviderFetchTimeout
     @see #FontFamily_fontProviderPackage
     @see #FontFamily_fontProviderQuery
     @see #FontFamily_fontProviderSystemFontFamily
     */
    public static final int[] FontFamily = {
      0x7f030176, 0x7f030177, 0x7f030178, 0x7f030179,
      0x7f03017a, 0x7f03017b, 0x7f03017c
    };
    /**
     <p>This symbol is the offset where the {@link attr#fontProviderAuthority}
     attribute's value can be found in the {@link #FontFamily} array.


     <p>May be a string value, using '\\;' to escape characters such as '\\n' or '\\uxxxx' for a unicode character.
     @attr name com.zalmera.ssolib:fontProviderAuthority
     */
    public static final int FontFamily_fontProviderAuthority = 0;
    /**
     <p>This symbol is the offset where the {@link attr#fontProviderCerts}
     attribute's value can be found in the {@link #FontFamily} array.


     <p>May be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
     or to a theme attribute in the form "<code>?[<i>package</i>:]<i>type</i>:<i>name</i></code>".
     @attr name com.zalmera.ssolib:fontProviderCerts
     */
    public static final int FontFamily_fontProviderCerts = 1;
    /**
     <p>This symbol is the offset where the {@link attr#fontProviderFetchStrategy}
     attribute's value can be found in the {@link #FontFamily} array.


     <p>May be a enum value.
     @attr name com.zalmera.ssolib:fontProviderFetchStrategy
     */
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    /**
     <p>This symbol is the offset where the {@link attr#fontProviderFetchTimeout}
     attribute's value can be found in the {@link #FontFamily} array.


     <p>May be an integer value, such as "<code>100</code>".
     @attr name com.zalmera.ssolib:fontProviderFetchTimeout
     */
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    /**
     <p>This symbol is the offset where the {@link attr#fontProviderPackage}
     attribute's value can be found in the {@link #FontFamily} array.


     <p>May be a string value, using '\\;' to escape characters such as '\\n' or '\\uxxxx' for a unicode character.
     @attr name com.zalmera.ssolib:fontProviderPackage
     */
    public static final int FontFamily_fontProviderPackage = 4;
    /**
     <p>This symbol is the offset where the {@link attr#fontProviderQuery}
     attribute's value can be found in the {@link #FontFamily} array.


     <p>May be a string value, using '\\;' to escape characters such as '\\n' or '\\uxxxx' for a unicode character.
     @attr name com.zalmera.ssolib:fontProviderQuery
     */
    public static final int FontFamily_fontProviderQuery = 5;
    public static final int FontFamily_fontProviderSystemFontFamily = 6;

    private styleable() {}

  }
}
