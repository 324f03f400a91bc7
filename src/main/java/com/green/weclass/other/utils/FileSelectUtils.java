/*
 * Drives a grid of attachment tiles in a RecyclerView and the upload and delete requests tied to
 * them. mList feeds the adapter directly. When isAdd is set, initView appends an add tile
 * (fileType 3) at the end, and insert keeps it last, while insertO replaces the single entry
 * instead. Taps go through clickListener to FileOnListener. A delete tap either drops a tile
 * locally or asks the server first, and removeFilehandler finishes the removal. getFileList or
 * getFileListO must run before saveFile or saveXgPic, which send uploadFiles as it stands.
 */
package com.green.weclass.other.utils;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.mvc.student.bean.PostBean;
import com.green.weclass.mvc.teacher.bean.FileSelectBean;
import com.green.weclass.other.widget.Toast;
import com.green.weclass.other.widget.WaitDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FileSelectUtils {
    private Context mContext;

    /**
     * Column count; setItemWidth also divides by it, so it must be set before that call.
     */
    private int gridCount = 3;
    /**
     * When true, the last mList entry is the add tile and bound tiles show their delete icon.
     */
    private boolean isAdd;

    private RecyclerView mRecyclerView;

    private FileAdapter mAdapter;

    /**
     * initView replaces this with the caller's list by reference, so the caller and this class
     * share and change the same list.
     */
    private List<FileSelectBean> mList = new ArrayList<>();

    private FileOnListener mFileOnListener;

    private ViewGroup.LayoutParams itemLayoutParams;

    /**
     * 0 shows file names and deletes tiles locally only; any other value hides names and deletes
     * uploaded files through the server.
     */
    private int type = 0;

    private String fileType;

    /**
     * Attachment group id sent by a delete tap through removeFile.
     */
    private String fjid;

    /**
     * Filled by getFileList with the ids of already uploaded files, each followed by a comma.
     */
    private String attachmentIdOld;

    private String attachmentNameOld;

    private String funcType;

    /**
     * Set by insert and remove and cleared only through setCz, so callers can tell whether the
     * tiles changed.
     */
    private boolean isCz;

    /**
     * The wait dialog is built here because removeFile shows it and removeFilehandler dismisses
     * it; it can't be cancelled, so the user waits for the reply.
     */
    public FileSelectUtils(Context mContext, int type, RecyclerView mRecyclerView, FileOnListener mFileOnListener) {
        this.mRecyclerView = mRecyclerView;
        this.mContext = mContext;
        this.mFileOnListener = mFileOnListener;
        this.type = type;
        mWaitDialog = new WaitDialog(mContext);
        mWaitDialog.setMessage(mContext.getText(R.string.delete_pic_wait_dialog_title));
        mWaitDialog.setCancelable(false);
    }

    /**
     * Gives each item a gap of space pixels below it; the other sides stay at zero.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration{

        private int space;

        public SpaceItemDecoration(int space) {

            this.space = space;

        }

        @Override

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            outRect.bottom = space;
        }
    }

    /**
     * gridCount must be set before setItemWidth divides by it, and itemLayoutParams must exist
     * before initRecyclerView, because onCreateViewHolder applies them. The add tile is appended
     * to the caller's own list.
     */
    public void initView(boolean isAdd,int itemWidth,int num,List<FileSelectBean> list){
        this.isAdd = isAdd;
        this.gridCount = num;
        this.mList = list;
        setItemWidth(itemWidth);
        if(isAdd){
            hasAdd();
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, gridCount);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new FileAdapter();

        mRecyclerView.setAdapter(mAdapter);
        // The RecyclerView itself is made non-clickable; item taps reach clickListener, which each
        // ItemViewHolder is given.
        mRecyclerView.setClickable(false);
        mRecyclerView.setPressed(false);
        mRecyclerView.setEnabled(false);
    }

    public void setItemWidth(int width) {
        // Integer division gives square tiles: width 900 with 3 columns gives 300x300, and 1000
        // with 3 gives 333x333, dropping the remainder.
        int itemW = width / gridCount;
        itemLayoutParams = new ViewGroup.LayoutParams(itemW, itemW);
    }

    /**
     * The add tile carries only a drawable, with no URL or location, so the preview list and
     * getFileListO find no path on it.
     */
    private void hasAdd() {
        FileSelectBean bean = new FileSelectBean();
        bean.setFileType(3);
        bean.setFileResId(R.drawable.icon_upload_img);
        mList.add(bean);
    }

    /**
     * Type 1 is a local image shown from its path.
     */
    public void insertO(String filePath){
        FileSelectBean bean = new FileSelectBean();
        bean.setFileType(1);
        bean.setFileLocation(filePath);
        bean.setFileName(getFileName(filePath));
        insertO(bean);
    }

    /**
     * Type 4 is a non-image file shown with the given icon; tapping it calls clickFileture.
     */
    public void insertFile0(String filePath,int fileIcon){
        FileSelectBean bean = new FileSelectBean();
        bean.setFileType(4);
        bean.setFileIcon(fileIcon);
        bean.setFileLocation(filePath);
        bean.setFileName(getFileName(filePath));
        insertO(bean);
    }

    /**
     * Single-slot replace: drops index 0 and appends the new tile. [add] becomes [bean] and [old]
     * becomes [new], so the add tile is gone after the first pick. On an empty list remove(0)
     * throws IndexOutOfBoundsException.
     */
    public void insertO(FileSelectBean bean) {
        mList.remove(0);
        mList.add(bean);
        mAdapter.notifyDataSetChanged();
    }

    public void insert(String filePath){
        FileSelectBean bean = new FileSelectBean();
        bean.setFileType(1);
        bean.setFileLocation(filePath);
        bean.setFileName(getFileName(filePath));
        insert(bean);
    }

    public void insertFile(String filePath,int fileIcon){
        FileSelectBean bean = new FileSelectBean();
        bean.setFileType(4);
        bean.setFileIcon(fileIcon);
        bean.setFileLocation(filePath);
        bean.setFileName(getFileName(filePath));
        insert(bean);
    }

    /**
     * Keeps the text after the last slash, so "/sdcard/DCIM/a.jpg" gives "a.jpg". With no slash,
     * lastIndexOf returns -1 and the whole path is kept.
     */
    private String getFileName(String filePath) {
        return filePath.substring(filePath.lastIndexOf("/")+1,filePath.length());
    }

    /**
     * Inserts before the last entry so the add tile stays at the end. [a, add] becomes [a, bean,
     * add]; the size is 3, so index 2 is reported as inserted and index 1 as changed. The list
     * must not be empty, because add(-1, ...) throws.
     */
    public void insert(FileSelectBean bean) {
        isCz = true;
        mList.add(mList.size() - 1, bean);
        mAdapter.notifyItemInserted(mList.size() - 1);
        mAdapter.notifyItemChanged(mList.size() - 2);
    }

    /**
     * notifyDataSetChanged after notifyItemRemoved rebinds every tile. Each delete listener
     * captured its position when it was bound, so without the rebind, tiles after the removed one
     * would delete the wrong entry.
     */
    public void remove(int position) {
        isCz = true;
        mList.remove(position);
        mAdapter.notifyItemRemoved(position);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<FileSelectBean> getmList() {
        return mList;
    }

    /**
     * Returns at once if uploadFiles is already filled, so a second call doesn't add the files
     * twice. The loop stops before the last entry, which it treats as the add tile. Entries with a
     * file id are already on the server: ids 12 and 15 give "12,15,", and their names are joined
     * as in "a.jpg*b.pdf*". Entries without an id add their local file only if it still exists;
     * missing files are skipped silently.
     */
    public void getFileList(){
        if(uploadFiles.size()>0){
            return;
        }
        StringBuilder oldIds = new StringBuilder();
        StringBuilder oldNames = new StringBuilder();
        for(int i=0;i<mList.size()-1;i++){
            if(!TextUtils.isEmpty(mList.get(i).getFileId())){
                oldIds.append(mList.get(i).getFileId()+",");
                oldNames.append(mList.get(i).getFileName()+"*");
                continue;
            }
            if(!TextUtils.isEmpty(mList.get(i).getFileLocation())){
                File file = new File(mList.get(i).getFileLocation());
                if(file.exists()){
                    uploadFiles.add(file);
                }
            }
        }
        attachmentIdOld = oldIds.toString();
        attachmentNameOld = oldNames.toString();
    }

    /**
     * Scans every entry, the last included, with no early return, so it appends to whatever
     * uploadFiles already holds.
     */
    public void getFileListO(){
        for(int i=0;i<mList.size();i++){
            if(!TextUtils.isEmpty(mList.get(i).getFileLocation())){
                File file = new File(mList.get(i).getFileLocation());
                if(file.exists()){
                    uploadFiles.add(file);
                }
            }
        }
    }

    /**
     * Files sent by saveFile or saveXgPic; getFileList or getFileListO fill it, and setUploadFiles
     * replaces it.
     */
    private List<File> uploadFiles = new ArrayList<File>();

    public List<File> getUploadFiles() {
        return uploadFiles;
    }

    public void setUploadFiles(List<File> uploadFiles) {
        this.uploadFiles = uploadFiles;
    }

    public void setmList(List<FileSelectBean> mList) {
        this.mList = mList;
    }

    /**
     * clickPicture gets the mList index of a tapped image tile, addFileture fires for the add
     * tile, and clickFileture gets the tapped type 4 entry.
     */
    public interface FileOnListener{
        public void clickPicture(int position);
        public void addFileture();
        public void clickFileture(FileSelectBean bean);
    }

    class FileAdapter extends RecyclerView.Adapter<MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, then sized explicitly with the square itemLayoutParams from
            // setItemWidth.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.expand_rv_img_item, null);
            view.setLayoutParams(itemLayoutParams);
            return new ItemViewHolder(view);
        }

        public FileSelectBean getItem(int position) {
            return mList.get(position);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int curPosition) {
            FileSelectBean mItem = getItem(curPosition);

            if (isAdd) {
                ((ItemViewHolder) holder).delete_img.setVisibility(View.VISIBLE);
            } else {
                ((ItemViewHolder) holder).delete_img.setVisibility(View.GONE);
            }

            // fileType picks the image source: 0 loads the remote URL, 1 a local path, 3 the add
            // drawable and 4 a file icon; 2 only sets the scale type.
            if (mItem.getFileType() == 0) {
                ItemViewHolder mHolder = (ItemViewHolder) holder;
                mHolder.pic_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                DisplayImageOptions DISPLAY_OPTIONS = MyUtils.getFileImageOptions(R.drawable.ic_picture_loadfailed);
                ImageLoader.getInstance().displayImage(mItem.getFileUrl(), mHolder.pic_img, DISPLAY_OPTIONS, null);
            } else if (mItem.getFileType() == 1) {
                ItemViewHolder mHolder = (ItemViewHolder) holder;
                mHolder.pic_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                DisplayImageOptions DISPLAY_OPTIONS = MyUtils.getFileImageOptions(R.drawable.ic_picture_loadfailed);
                ImageLoader.getInstance().displayImage("file://" + mItem.getFileLocation(), mHolder.pic_img, DISPLAY_OPTIONS, null);
            } else if (mItem.getFileType() == 2) {
                ItemViewHolder mHolder = (ItemViewHolder) holder;
                mHolder.pic_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else if (mItem.getFileType() == 3) {
                // The add tile is centred without scaling only when it is the last tile in add
                // mode; otherwise it is cropped like the rest.
                if(isAdd && curPosition==getItemCount()-1){
                    ((ItemViewHolder) holder).pic_img.setScaleType(ImageView.ScaleType.CENTER);
                }else{
                    ((ItemViewHolder) holder).pic_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                ((ItemViewHolder) holder).pic_img.setImageResource(mItem.getFileResId());
                ((ItemViewHolder) holder).delete_img.setVisibility(View.GONE);
            } else if (mItem.getFileType() == 4) {
                ItemViewHolder mHolder = (ItemViewHolder) holder;
                mHolder.pic_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mHolder.pic_img.setImageResource(mItem.getFileIcon());
            }

            if(type == 0){
                ItemViewHolder mHolder = (ItemViewHolder) holder;
                mHolder.file_name_tv.setVisibility(View.VISIBLE);
                mHolder.file_name_tv.setText(mItem.getFileName());
            }else{
                ((ItemViewHolder) holder).file_name_tv.setVisibility(View.GONE);
            }

            ((ItemViewHolder) holder).delete_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Kept in a field so removeFilehandler knows which tile to drop once the
                    // server answers.
                    deletePosition = curPosition;
                    if(type == 0) {
                        remove(deletePosition);
                    }else{
                        // A tile with no URL was never uploaded, so it is dropped locally. A tile
                        // with a URL is deleted on the server first, with the URL sent as the file
                        // name.
                        if(TextUtils.isEmpty(getItem(deletePosition).getFileUrl())) {
                            remove(deletePosition);
                        }else{
                            removeFile(fjid,getItem(deletePosition).getFileUrl());
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class ItemViewHolder extends MyViewHolder {
            ImageView pic_img, delete_img;
            TextView file_name_tv;
            public ItemViewHolder(View view) {
                super(view,clickListener,null);
                pic_img = (ImageView) view.findViewById(R.id.pic_img);
                delete_img = (ImageView) view.findViewById(R.id.delete_img);
                file_name_tv = (TextView) view.findViewById(R.id.file_name_tv);
            }
        }
    }

    /**
     * In add mode the last tile asks for a new file, and type 4 tiles go to clickFileture. Any
     * other tile first rebuilds the shared MyUtils.FDTPS list with one path per entry, preferring
     * the URL over the local location and skipping entries with neither. clickPicture then gets
     * the mList index.
     */
    private MyViewHolder.MyItemClickListener clickListener = new MyViewHolder.MyItemClickListener() {

        @Override
        public void onItemClick(View v, int curPosition) {
            if (mFileOnListener == null) {
                return;
            } else if (isAdd && curPosition == mList.size() - 1) {
                mFileOnListener.addFileture();
                return;
            }
            if (mList.get(curPosition).getFileType() == 4) {
                mFileOnListener.clickFileture(mList.get(curPosition));
                return;
            }

            MyUtils.FDTPS.clear();
            for(int i=0;i<mList.size();i++){
                FileItem fileItem = new FileItem();
                if(!TextUtils.isEmpty(mList.get(i).getFileUrl())){
                    fileItem.setPath(mList.get(i).getFileUrl());
                    MyUtils.FDTPS.add(fileItem);
                }else if(!TextUtils.isEmpty(mList.get(i).getFileLocation())){
                    fileItem.setPath(mList.get(i).getFileLocation());
                    MyUtils.FDTPS.add(fileItem);
                }
            }

            mFileOnListener.clickPicture(curPosition);
        }
    };

    public String getFjid() {
        return fjid;
    }

    public void setFjid(String fjid) {
        this.fjid = fjid;
    }

    private WaitDialog mWaitDialog;

    /**
     * Stays -1 until a delete tap sets it; removeFilehandler reads it.
     */
    private int deletePosition = -1;

    /**
     * Created along with FileSelectUtils. The no-argument Handler binds to that thread's Looper,
     * so the object must be built on a thread that has one, such as the UI thread.
     */
    Handler removeFilehandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(mWaitDialog!=null&&mWaitDialog.isShowing()){
                mWaitDialog.dismiss();
            }
            switch (msg.what) {
                // A what of 1 carries the parsed PostBean, and the tile is removed only when it
                // reports success; the server's message is shown either way. A null bean gives the
                // server error and any other what gives the submit error.
                case 1:
                    if (msg.obj != null) {
                        PostBean bean = (PostBean) msg.obj;
                        if(bean.isSuccess()){
                            remove(deletePosition);
                            Toast.makeText(bean.getMsg()).show();
                        }else{
                            Toast.makeText(bean.getMsg()).show();
                        }
                    } else {
                        Toast.makeText(mContext.getString(R.string.server_error)).show();
                    }
                    break;
                default:
                    Toast.makeText(mContext.getString(R.string.submitdata_error)).show();
                    break;
            }
        }
    };

    /**
     * Sends uploadFiles under the key Fileture, along with the fjid group and the stored funcType
     * and fileType, and leaves the reply to the caller's handler.
     */
    public void saveFile(String fjId,Handler handler) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("m", "hqFjgl/interfaceFjsc?");
        params.put("post", "post");
        params.put("interfaceType", "hq");
        params.put("token",Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        params.put("fjid",fjId);
        params.put("funcType",funcType);
        params.put("fileType", fileType);
        params.put("sffg", "0");
        params.put("Fileture", uploadFiles);
        UIHelper.getBeanListPost(params, handler, "com.green.weclass.mvc.student.bean.PostBean");
    }

    /**
     * Shows the wait dialog, then asks the server to delete the named file from the fjid group;
     * removeFilehandler handles the reply and the local removal.
     */
    public void removeFile(String fjId,String fileName){
        if(mWaitDialog!=null){
            mWaitDialog.show();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("m", "hqFjgl/interfaceFjdel?");
        params.put("interfaceType", "hq");
        params.put("token",Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        params.put("fjid",fjId);
        params.put("fileType", fileType);
        params.put("wjm", fileName);
        UIHelper.getBeanList(params, removeFilehandler, "com.green.weclass.mvc.student.bean.PostBean");
    }

    public String getFuncType() {
        return funcType;
    }

    public void setFuncType(String funcType) {
        this.funcType = funcType;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    /**
     * Like saveFile, but with the other endpoint and token. It sends the files under picture and
     * the first file's name as fjmc, so uploadFiles must not be empty or get(0) throws
     * IndexOutOfBoundsException.
     */
    public void saveXgPic(String id,Handler handler) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("m", "xgFjgl/interfaceFjsc?");
        params.put("post", "post");
        params.put("interfaceType", "glxg");
        params.put("token",Preferences.getSharedPreferences(mContext, "xg_token", ""));
        params.put("id",id);
        params.put("funcType",funcType);
        params.put("fileType", fileType);
        params.put("sffg", "0");
        params.put("fjmc", uploadFiles.get(0).getName());
        params.put("picture", uploadFiles);
        UIHelper.getBeanListPost(params, handler, "com.green.weclass.mvc.student.bean.PostBean");
    }

    public String getAttachmentIdOld() {
        return attachmentIdOld;
    }

    public void setAttachmentIdOld(String attachmentIdOld) {
        this.attachmentIdOld = attachmentIdOld;
    }

    public String getAttachmentNameOld() {
        return attachmentNameOld;
    }

    public void setAttachmentNameOld(String attachmentNameOld) {
        this.attachmentNameOld = attachmentNameOld;
    }

    /**
     * Static, so no grid is needed; it cuts the path to its last segment as getFileName does and
     * sends the reply to the caller's handler.
     */
    public static void removeXgFile(Context context,String id,String path,String fileType,Handler handler){
        String fileName = path.substring(path.lastIndexOf("/")+1,path.length());
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("m", "xgFjgl/interfaceDelFj?");
        params.put("interfaceType", "glxg");
        params.put("token",Preferences.getSharedPreferences(context, "xg_token", ""));
        params.put("id",id);
        params.put("fileType", fileType);
        params.put("wjm", fileName);
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.PostBean");
    }

    public boolean isCz() {
        return isCz;
    }

    public void setCz(boolean cz) {
        isCz = cz;
    }
}
