package com.green.weclass.other.cusView;

import android.widget.PopupWindow;

/**
 * Popup window for a document page. The document screen declares one but shows the page in
 * WebviewActivity, so it needs no more than the type.
 */
public class WebViewWindow extends PopupWindow {
}
