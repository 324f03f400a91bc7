/*
 * Shows a grid of picture tiles in a RecyclerView, backed by a list of PictureBean, with an
 * optional add tile kept as the last item. Taps go to the PictrueOnListener: either a request to
 * add a picture, or a tap on a picture after the shared MyUtils.FDTPS path list is rebuilt.
 * Deleting a tile that has no URL removes it at once; otherwise a server request is sent and the
 * tile is removed only when the reply handler reports success, using the position saved in
 * deletePosition. Uploading scales an image in an AsyncTask, posts it as Base64 and inserts the
 * returned URL as a network tile. Call initView before insert or remove, and set fjid, funcType
 * and fileType before the server calls that read them.
 */
package com.green.weclass.other.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.mvc.student.bean.PictureBean;
import com.green.weclass.mvc.student.bean.PostBean;
import com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult;
import com.green.weclass.other.widget.Toast;
import com.green.weclass.other.widget.WaitDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PictrueUtils {

    private RecyclerView mRecyclerView;
    private Context mContext;
    private List<PictureBean> mList = new ArrayList<>();
    private PicAdapter mAdapter;
    private int gridCount = 3;
    /**
     * Only isDelete is initialised to true; isAdd starts false until initView sets it, and
     * isDelete is only read through its getter and setter.
     */
    private boolean isAdd,isDelete = true;
    /**
     * Square size computed by setItemWidth and given to every inflated tile.
     */
    private ViewGroup.LayoutParams itemLayoutParams;
    private PictrueOnListener mPictrueOnListener;


    /**
     * Shared by every ItemViewHolder; taps on the last position while isAdd is set are add
     * requests, and every other tap is a picture tap.
     */
    private MyViewHolder.MyItemClickListener clickListener = new MyViewHolder.MyItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // With no listener, taps are ignored and FDTPS is left unchanged.
            if(mPictrueOnListener == null){
                return;
            }
            if(isAdd && position == mList.size() - 1){
                mPictrueOnListener.addPicture();
            }else{
                // Cleared first so the shared list holds only this grid's paths; a URL takes
                // priority over a local path, and items with neither are skipped, so FDTPS indexes
                // can differ from the tapped position.
                MyUtils.FDTPS.clear();
                for (int i = 0; i < mList.size(); i++) {
                    FileItem item=new FileItem();
                    if(!TextUtils.isEmpty(mList.get(i).getPicUrl())){
                        item.setPath(mList.get(i).getPicUrl());
                        MyUtils.FDTPS.add(item);
                    }else if(!TextUtils.isEmpty(mList.get(i).getPicLocation())){
                        item.setPath(mList.get(i).getPicLocation());
                        MyUtils.FDTPS.add(item);
                    }
                }
                mPictrueOnListener.clickPicture(position);
            }
        }
    };


    public interface PictrueOnListener{
        void addPicture();
        void clickPicture(int position);
    }

    /**
     * Builds a non-cancelable wait dialog shared by the delete and upload flows; the grid is not
     * created until initView runs.
     */
    public PictrueUtils(Context context, RecyclerView recyclerView, PictrueOnListener mPictrueOnListener) {
        mRecyclerView = recyclerView;
        mContext = context;
        this.mPictrueOnListener = mPictrueOnListener;
        mWaitDialog = new WaitDialog(context);
        mWaitDialog.setMessage(mContext.getText(R.string.delete_pic_wait_dialog_title));
        mWaitDialog.setCancelable(false);

    }

    /**
     * The given list is used directly, not copied, so hasAdd appends the add tile to the caller's
     * list. gridCount is set before setItemWidth because the width is divided by it; for example,
     * columnSpace 900 with gridCount 3 gives 300×300 tiles.
     */
    public void initView(boolean isAdd, int columnSpace, int gridCount, List<PictureBean> mList) {
        this.isAdd = isAdd;
        this.gridCount = gridCount;
        this.mList = mList;
        setItemWidth(columnSpace);
        if (this.isAdd) {
            hasAdd();
        }
        initRecyclerView();
    }

    /**
     * The adapter is created here, so insert, insertO and remove throw NullPointerException if
     * they run before initView. The RecyclerView itself is disabled, and taps reach clickListener
     * through the item holders.
     */
    private void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, gridCount);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new PicAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setClickable(false);
        mRecyclerView.setPressed(false);
        mRecyclerView.setEnabled(false);


    }

    public void setItemWidth(int columnSpace) {
        // Integer division drops the remainder (1000 / 3 gives 333), and a gridCount of 0 throws
        // ArithmeticException.
        int itemW = columnSpace / gridCount;
        itemLayoutParams = new ViewGroup.LayoutParams(itemW, itemW);
    }


    /**
     * Type 3 tile with the upload icon; insert places new items just before it, so it stays last.
     */
    private void hasAdd() {
        PictureBean mAdd = new PictureBean();
        mAdd.setPicType(3);
        mAdd.setPicResId(R.drawable.icon_upload_img);
        mList.add(mAdd);
    }

    /**
     * Wraps a local file path as a type 1 bean.
     */
    public void insertO(String picture) {
        PictureBean picBean = new PictureBean();
        picBean.setPicType(1);
        picBean.setPicLocation(picture);
        insertO(picBean);
    }

    /**
     * Drops the element at index 0 and appends the new bean at the end, then refreshes everything;
     * on an empty list, remove(0) throws IndexOutOfBoundsException.
     */
    public void insertO (PictureBean mPictureBean) {
        mList.remove(0);
        mList.add(mPictureBean);
        mAdapter.notifyDataSetChanged();
    }

    public void insert(String picture) {
        PictureBean picBean = new PictureBean();
        picBean.setPicType(1);
        picBean.setPicLocation(picture);
        insert(picBean);
    }
    /**
     * Wraps a server URL as a type 0 bean; used after a successful upload.
     */
    private void insertNet(String picture) {
        PictureBean picBean = new PictureBean();
        picBean.setPicType(0);
        picBean.setPicUrl(picture);
        insert(picBean);
    }
    /**
     * Inserts before the last element, so the list must not be empty. For example, [A, add]
     * becomes [A, B, add], with notifyItemInserted(2) and notifyItemChanged(1).
     */
    public void insert(PictureBean mPictureBean) {
        mList.add(mList.size() - 1, mPictureBean);
        mAdapter.notifyItemInserted(mList.size() - 1);
        mAdapter.notifyItemChanged(mList.size() - 2);
    }

    /**
     * Removing one item shifts the positions below it, and the full refresh rebinds each row so
     * the delete listeners capture the new positions.
     */
    public void remove(int mPosition) {
        mList.remove(mPosition);
        mAdapter.notifyItemRemoved(mPosition);
        mAdapter.notifyDataSetChanged();


    }


    class PicAdapter extends RecyclerView.Adapter<MyViewHolder> {
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the computed itemLayoutParams are set explicitly to
            // size each tile.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.expand_rv_img_item, null);
            itemView.setLayoutParams(itemLayoutParams);
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            PictureBean mPicItem = getItem(position);
            // When isAdd is set, every tile shows the delete icon, except type 3 tiles, which hide
            // it further down.
            if (isAdd) {
                ((ItemViewHolder) holder).delete_img.setVisibility(View.VISIBLE);
            } else {
                ((ItemViewHolder) holder).delete_img.setVisibility(View.GONE);
            }

            if (mPicItem.getPicType() == 0) {
                ((ItemViewHolder) holder).pic_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                DisplayImageOptions options = MyUtils.getFileImageOptions(R.drawable.ic_picture_loadfailed);
                ImageLoader.getInstance().displayImage(mPicItem.getPicUrl(),((ItemViewHolder) holder).pic_img, options, null);
            } else if (mPicItem.getPicType() == 1){
                ((ItemViewHolder) holder).pic_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                DisplayImageOptions options = MyUtils.getFileImageOptions(R.drawable.ic_picture_loadfailed);
                ImageLoader.getInstance().displayImage("file://"+mPicItem.getPicLocation(),((ItemViewHolder) holder).pic_img, options, null);
            }  else if (mPicItem.getPicType() == 2) {
                ((ItemViewHolder) holder).pic_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else if (mPicItem.getPicType() == 3) {
                //if hasAdd
                if (isAdd && position == getItemCount() - 1) {
                    ((ItemViewHolder) holder).pic_img.setScaleType(ImageView.ScaleType.CENTER);
                } else {
                    ((ItemViewHolder) holder).pic_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                ((ItemViewHolder) holder).pic_img.setImageResource(mPicItem.getPicResId());
                //hid delete icon
                ((ItemViewHolder) holder).delete_img.setVisibility(View.GONE);
            }
            ((ItemViewHolder) holder).delete_img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Saved in a field because the delete reply handlers read it later, after the
                    // server responds.
                    deletePosition = position;
                    // An item with no URL exists only on the device and is removed at once; any
                    // other item is removed only after the server confirms.
                    if(TextUtils.isEmpty(getItem(deletePosition).getPicUrl())){
                        remove(deletePosition);
                    }else {
                        // A non-empty fjid selects the removePic request; otherwise removePicXG is
                        // used.
                        if(!TextUtils.isEmpty(fjid)){    //通用展示
                            removePic(fjid,getItem(deletePosition).getPicUrl());
                        }else{                          //宿舍卫生检查图片删除
                            removePicXG(getItem(deletePosition).getPicUrl());
                        }
                    }
                }
            });
        }

        public PictureBean getItem(int position) {
            return mList.get(position);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Hands clickListener to MyViewHolder, so tile taps are handled there rather than by the
         * disabled RecyclerView.
         */
        class ItemViewHolder extends MyViewHolder {
            public ImageView pic_img;
            public ImageView delete_img;

            public ItemViewHolder(View itemView) {
                super(itemView, clickListener, null);
                pic_img = (ImageView) itemView.findViewById(R.id.pic_img);
                delete_img = (ImageView) itemView.findViewById(R.id.delete_img);
            }
        }
    }

    /**
     * Adds a gap of space pixels below each item and none on the other sides.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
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
     * Stays -1 until a delete icon is tapped.
     */
    private int deletePosition =-1;
    /**
     * Filled by getFileList and getFileListO; both append without clearing it first, so repeated
     * calls add the same files again unless setUploadFiles replaces the list.
     */
    private List<File> uploadFiles = new ArrayList<>();

    public List<PictureBean> getmList() {
        return mList;
    }

    /**
     * Stops before the last element, which is the add tile when isAdd is set; only local paths
     * whose files exist are added.
     */
    public void getFileList() {
        for (int i = 0; i < mList.size() -1; i++) {
            if(!TextUtils.isEmpty( mList.get(i).getPicLocation())) {
                File   file  = new File(mList.get(i).getPicLocation());
                if(file.exists()){
                    uploadFiles.add(file);
                }
            }
        }
    }

    /**
     * Checks every element, for grids without a trailing add tile.
     */
    public void getFileListO() {
        for (int i = 0; i < mList.size() ; i++) {
            if(!TextUtils.isEmpty( mList.get(i).getPicLocation())) {
                File   file  = new File(mList.get(i).getPicLocation());
                if(file.exists()){
                    uploadFiles.add(file);
                }
            }
        }
    }

    /**
     * Joins the non-empty URLs with commas, for example [u1, (none), u2] gives "u1,u2"; the result
     * is an empty string when no item has a URL.
     */
    public String getFileListString() {

        StringBuilder sb=new StringBuilder();
        for (int i = 0; i < mList.size() ; i++) {
            if(!TextUtils.isEmpty( mList.get(i).getPicUrl())) {
                if(TextUtils.isEmpty(sb.toString())){
                    sb.append(mList.get(i).getPicUrl());
                }else {
                    sb.append( "," + mList.get(i).getPicUrl());
                }
            }
        }
        return sb.toString();
    }

    public List<File> getUploadFiles() {
        return uploadFiles;
    }

    public void setUploadFiles(List<File> uploadFiles) {
        this.uploadFiles = uploadFiles;
    }

    public void setmList(List<PictureBean> mList) {
        this.mList = mList;
    }
    /**
     * Shown by the delete and upload flows and dismissed in each reply handler.
     */
    private WaitDialog mWaitDialog;
    /**
     * Sends every collected upload file under "picture"; funcType and fileType are null unless
     * their setters were called, and the token defaults to an empty string when none is stored.
     */
    public void savePic(String fjid,Handler handler) {
        Map<String, Object> params = new HashMap<>();
        params.put("m", "hqFjgl/interfaceFjsc?");
        params.put("post","post");
        params.put("interfaceType", "hq");
        params.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        params.put("fjid", fjid);
        params.put("funcType", funcType);
        params.put("fileType", fileType);
        params.put("sffg", "0");
        params.put("picture",uploadFiles);

        UIHelper.getBeanListPost(params,handler, PostBean.class.getName());
    }
    public void saveXgPic(String fjid,Handler handler) {
        Map<String, Object> params = new HashMap<>();
        params.put("m", "xgFjgl/interfaceFjsc?");
        params.put("post","post");
        params.put("interfaceType", "glxg");
        params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        params.put("id", fjid);
        params.put("funcType", funcType);
        params.put("fileType", fileType);
        params.put("sffg", "0");
        // Names the upload after the first file, so uploadFiles must not be empty or get(0)
        // throws.
        params.put("fjmc", uploadFiles.get(0).getName());
        params.put("picture",uploadFiles);
        UIHelper.getBeanListPost(params,handler, PostBean.class.getName());
    }

    /**
     * Shows the wait dialog, then prepares the image at the given path off the main thread before
     * uploading.
     */
    public void saveXgWsjcPic(String pagegrams) {
        if(mWaitDialog != null){
            mWaitDialog.setMessage(mContext.getText(R.string.upload_pic_wait_dialog_title));
            mWaitDialog.show();
        }
        new UploadImage().execute(pagegrams);
    }

    class UploadImage extends AsyncTask<String, String, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... pagegram) {
            // Kept in a field rather than only returned, because uploadPic reads croppedImage
            // directly.
            croppedImage = ImageFactory.ratio(pagegram[0], 100, 100);
            return croppedImage;
        }

        /**
         * Runs on the main thread after the background step and starts the upload whether or not
         * an image was produced.
         */
        protected void onPostExecute(Bitmap image) {
            super.onPostExecute(image);
            uploadPic();
        }
    }
    /**
     * Without a network it dismisses the dialog and shows an error; otherwise the reply goes to
     * uploadHeadPhotoHandler, which dismisses the dialog.
     */
    private void uploadPic() {
        HashMap<String, String> params = new HashMap<String, String>();
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            params.put("m", "hqApartment/interfaceUploadImage?");
            params.put("interfaceType", "glxg");
            params.put("imgFile", MyUtils.bitmapToBase64(croppedImage));
            params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
            params.put("post", "post");
            UIHelper.getBeanList(params, uploadHeadPhotoHandler, ZhxySaveDataBeanResult.class.getName());
        } else {
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }
    private void uploadPic2() {
        HashMap<String, String> params = new HashMap<String, String>();
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            params.put("m", "hqApartment/interfaceUploadImage?");
            params.put("interfaceType", "glxg");
            params.put("imgFile", MyUtils.bitmapToBase64(croppedImage));
            params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
            params.put("post", "post");
            UIHelper.getBeanList(params, uploadHeadPhotoHandler, ZhxySaveDataBeanResult.class.getName());
        } else {
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }
    private Bitmap croppedImage;
    /**
     * A no-argument Handler binds to the Looper of the thread that builds this object, so
     * PictrueUtils must be constructed on such a thread. what == 1 with a successful result adds
     * the returned URL just before the add tile.
     */
    Handler uploadHeadPhotoHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
            if (msg.what == 1) {
                if (msg.obj != null) {
                    ZhxySaveDataBeanResult result = (ZhxySaveDataBeanResult) msg.obj;
                    if (result.isSuccess()) {
                        insertNet(result.getImageUrl());
                    } else {
                        Toast.makeText(result.getMsg()).show();
                    }
                } else {
                    Toast.makeText(mContext.getString(R.string.server_error)).show();
                }
            } else {
                Toast.makeText(mContext.getResources().getString(R.string.upload_failed)).show();
            }
        }
    };
    /**
     * Sends the picture's URL as ftpFileName; the reply goes to removePicXGhandler.
     */
    public void removePicXG(String ftpFileName) {
        if(mWaitDialog != null){
            mWaitDialog.setMessage(mContext.getText(R.string.delete_pic_wait_dialog_title));
            mWaitDialog.show();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("m", "hqApartment/interfacedelImage?");
        params.put("interfaceType", "glxg");
        params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        params.put("ftpFileName", ftpFileName);
        UIHelper.getBeanList(params, removePicXGhandler, PostBean.class.getName());
    }
    /**
     * On success, removes the tile at the position saved when its delete icon was tapped.
     */
    Handler removePicXGhandler = new Handler() {
        public void handleMessage(Message msg) {
            if(mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
            if (msg.what == 1) {
                if (msg.obj != null) {
                    PostBean result = (PostBean) msg.obj;
                    if (result.isSuccess()) {
                        remove(deletePosition);
                        Toast.makeText(result.getMsg()).show();
                    } else {
                        Toast.makeText(result.getMsg()).show();
                    }
                } else {
                    Toast.makeText(mContext.getString(R.string.server_error)).show();
                }
            } else {
                Toast.makeText(mContext.getString(R.string.submitdata_error)).show();
            }
        }
    };




    /**
     * Sends fjid, fileType and the picture URL; the reply goes to removePichandler, which handles
     * it the same way as removePicXGhandler.
     */
    public void removePic(String id, String picUrl) {
        if(mWaitDialog != null){
            mWaitDialog.setMessage(mContext.getText(R.string.delete_pic_wait_dialog_title));
            mWaitDialog.show();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("m", "hqFjgl/interfaceFjdel?");
        params.put("interfaceType", "hq");
        params.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        params.put("fjid", id);
        params.put("fileType", fileType);
        params.put("wjm", picUrl);
        UIHelper.getBeanList(params, removePichandler, PostBean.class.getName());
    }

    Handler removePichandler = new Handler() {
        public void handleMessage(Message msg) {
            if(mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
            if (msg.what == 1) {
                if (msg.obj != null) {
                    PostBean result = (PostBean) msg.obj;
                    if (result.isSuccess()) {
                        remove(deletePosition);
                        Toast.makeText(result.getMsg()).show();
                    } else {
                        Toast.makeText(result.getMsg()).show();
                    }
                } else {
                    Toast.makeText(mContext.getString(R.string.server_error)).show();
                }
            } else {
                Toast.makeText(mContext.getString(R.string.submitdata_error)).show();
            }
        }
    };

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }
    /**
     * Read only by the delete listener to choose a delete request; the save methods take their own
     * id argument instead.
     */
    private String fjid;

    public String getFjid() {
        return fjid;
    }

    public void setFjid(String fjid) {
        this.fjid = fjid;
    }

    /**
     * Sent by both save requests.
     */
    private String funcType;

    public String getFuncType() {
        return funcType;
    }

    public void setFuncType(String funcType) {
        this.funcType = funcType;
    }

    /**
     * Sent by both save requests and by removePic.
     */
    private String fileType;
    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }


}
