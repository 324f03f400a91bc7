/*
 * Backs a list of folders. Each row shows the folder's first file as a thumbnail loaded from local
 * storage through Universal Image Loader, along with the folder name, the number of files, and a
 * check mark on the currently chosen folder. The chosen folder is set from outside through
 * setCurrentFileFolder and compared by reference in getView, so the list has to be redrawn after
 * it changes for the mark to move.
 */
package com.green.weclass.mvc.student.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.student.bean.FileFloder;
import com.green.weclass.other.utils.MyUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class FolderAdapter extends BaseAdapter
{

	private Context mContext;
	private ArrayList<FileFloder> mDirPaths = new ArrayList<FileFloder>();
	/**
	 * The folder that shows the check mark; null marks none.
	 */
	private FileFloder currentFileFolder;


	public FileFloder getCurrentFileFolder()
	{
		return currentFileFolder;
	}

	public void setCurrentFileFolder(FileFloder currentFileFolder)
	{
		this.currentFileFolder = currentFileFolder;
	}

	public FolderAdapter(Context pContext, ArrayList<FileFloder> mDirPaths)
	{
		mContext = pContext;
		this.mDirPaths = mDirPaths;

	}

	@Override
	public int getCount()
	{
		return mDirPaths.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mDirPaths.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		FolderViewHolder folderViewHolder = null;

		if (convertView == null)
		{
			convertView = View.inflate(mContext, R.layout.list_dir_item, null);
			folderViewHolder = new FolderViewHolder();
			folderViewHolder.id_dir_item_image = (ImageView) convertView.findViewById(R.id.id_dir_item_image);
			folderViewHolder.id_dir_item_name = (TextView) convertView.findViewById(R.id.id_dir_item_name);
			folderViewHolder.id_dir_item_count = (TextView) convertView.findViewById(R.id.id_dir_item_count);
			folderViewHolder.choose = (ImageView) convertView.findViewById(R.id.choose);
			convertView.setTag(folderViewHolder);
		} else
		{
			folderViewHolder = (FolderViewHolder) convertView.getTag();
		}
		FileFloder floder = mDirPaths.get(position);

		ImageLoader.getInstance().displayImage("file://" + floder.getFirstFilePath(), folderViewHolder.id_dir_item_image, MyUtils.getNewsImageOptions(),MyUtils.getImageListener());
		// Shows the size of the folder's files list, passed through MyUtils.getTYString and
		// followed by the counter character 个.
		folderViewHolder.id_dir_item_count.setText(MyUtils.getTYString("" + floder.files.size()) + "个");
		folderViewHolder.id_dir_item_name.setText(MyUtils.getTYString(floder.getName()));
		// Compared by identity, so an equal but different FileFloder object does not get the mark.
		folderViewHolder.choose.setVisibility((currentFileFolder == floder) ?
				View.VISIBLE : View.GONE);
		return convertView;
	}

	/**
	 * Caches a row's views so recycled rows skip findViewById.
	 */
	class FolderViewHolder
	{
		ImageView id_dir_item_image;
		TextView id_dir_item_name;
		TextView id_dir_item_count;
		ImageView choose;
	}

}
