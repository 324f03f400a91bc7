/*
 * Stand-in for aFileChooser's FileListFragment (not served by a registry): the list of one folder.
 * FileChooserActivityTwo only keeps these in a list; it shows the folder in its own list view.
 */
package com.ipaulpro.afilechooser;

import androidx.fragment.app.ListFragment;

public class FileListFragment extends ListFragment {
}
