package com.green.weclass.other.animator;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the lists: added rows fade in and removed rows fade out (DefaultItemAnimator
 * animates adds and removes by alpha), moves and changes as DefaultItemAnimator does.
 */
public class FadeInAnimator extends DefaultItemAnimator {
}
