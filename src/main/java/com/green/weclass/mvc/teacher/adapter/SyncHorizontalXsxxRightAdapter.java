/*
 * Binds the detailed fields of each ZhxyXsxxBean into one row layout, passing each value through
 * MyUtils.getTYString. The index string given at construction picks one of two row shapes. When
 * index equals the app's my_supervisor string resource, the class line and the test-score block
 * are hidden. Otherwise they are shown and the score is filled in. Because index is fixed per
 * adapter, every row of one adapter gets the same shape.
 */
package com.green.weclass.mvc.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZhxyXsxxBean;
import com.green.weclass.other.utils.MyUtils;

import java.util.List;

public class SyncHorizontalXsxxRightAdapter extends BaseRecyclerAdapter {

    /**
     * Kept alongside the base class's copy so that bind can read the my_supervisor string through
     * getResources.
     */
    private Context mContext;
    /**
     * Compared by text with the my_supervisor string, so the check follows that resource as
     * resolved for the current locale; a null index never matches, and rows then show scores.
     */
    private String index;

    public SyncHorizontalXsxxRightAdapter(Context context, List<ZhxyXsxxBean> list, String index) {
        super(list, context);
        this.mContext = context;
        this.index = index;
    }

    @Override
    public void onMyBindViewHolder(MyViewHolder holder, int position) {
        // Only ItemViewHolder is created by this adapter, so this branch runs for each row. The
        // bean is fetched by position and cast, so the list must hold ZhxyXsxxBean items.
        if (holder instanceof ItemViewHolder) {
            ZhxyXsxxBean zhxyXsxxBean = (ZhxyXsxxBean) getItem(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.tv_id.setText(MyUtils.getTYString(zhxyXsxxBean.getXsbh()));//学生编号
            itemViewHolder.tv_date_of_birth.setText(MyUtils.getTYString(zhxyXsxxBean.getCsrq()));//出生日期
            itemViewHolder.tv_sex.setText(MyUtils.getTYString(zhxyXsxxBean.getXb()));//性别
            itemViewHolder.tv_identity_document.setText(MyUtils.getTYString(zhxyXsxxBean.getSfzjh()));//身份证件号
            itemViewHolder.tv_subordinate_college.setText(MyUtils.getTYString(zhxyXsxxBean.getLsxy()));//隶属学院
            itemViewHolder.tv_subordinate_department.setText(MyUtils.getTYString(zhxyXsxxBean.getLsyx()));//隶属系
            itemViewHolder.tv_subordinate_class.setText(MyUtils.getTYString(zhxyXsxxBean.getLsbj()));//隶属班级
            // Visibility is set in both branches, so it does not depend on any earlier state of
            // the view. The score text is written only when its block is visible.
            if (mContext.getResources().getString(R.string.my_supervisor).equals(index)){//我的导师
                itemViewHolder.tv_lsbj.setVisibility(View.GONE);
                itemViewHolder.ll_test_scores.setVisibility(View.GONE);//考试成绩
            }else{
                itemViewHolder.tv_lsbj.setVisibility(View.VISIBLE);
                itemViewHolder.ll_test_scores.setVisibility(View.VISIBLE);//考试成绩
                itemViewHolder.tv_test_scores.setText(MyUtils.getTYString(zhxyXsxxBean.getKscj()));//考试成绩
            }
        }
    }

    @Override
    public MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so MATCH_PARENT width and WRAP_CONTENT height are set here by
        // hand.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_right_item, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(view);
    }

    /**
     * Looks up the layout's views once by id and passes the adapter's listener fields to
     * MyViewHolder. ll_test_scores is the container toggled in bind, and tv_lsbj is hidden and
     * shown together with it.
     */
    class ItemViewHolder extends MyViewHolder {
        TextView tv_id; //学号
        TextView tv_name_pin;  //姓名拼音
        TextView tv_old_name;//曾用名
        TextView tv_sex;//性别
        TextView tv_date_of_birth;//出生日期
        TextView tv_birth_place_code;//出生地代码
        TextView tv_place_of_origin;//籍贯
        TextView tv_nationality_code;//民族代码
        TextView tv_identity_document_type;//身份证件类型
        TextView tv_identity_document;//身份证件号
        TextView tv_test_scores;//考试成绩
        TextView tv_lsbj;//隶属班级
        TextView tv_subordinate_college;//隶属学院
        TextView tv_subordinate_department;//隶属系
        TextView tv_subordinate_class;//隶属班级
        LinearLayout ll_test_scores;//考试成绩

        public ItemViewHolder(View itemView) {
            super(itemView, mListener, mLongClickListener);
            tv_id = (TextView) itemView.findViewById(R.id.tv_id); //学号
            tv_name_pin = (TextView) itemView.findViewById(R.id.tv_name_pin); //姓名拼音
            tv_old_name = (TextView) itemView.findViewById(R.id.tv_old_name); //曾用名
            tv_sex = (TextView) itemView.findViewById(R.id.tv_sex); //性别
            tv_date_of_birth = (TextView) itemView.findViewById(R.id.tv_date_of_birth);//出生日期
            tv_birth_place_code = (TextView) itemView.findViewById(R.id.tv_birth_place_code);//出生地代码
            tv_place_of_origin = (TextView) itemView.findViewById(R.id.tv_place_of_origin); //籍贯
            tv_nationality_code = (TextView) itemView.findViewById(R.id.tv_nationality_code);//民族代码
            tv_identity_document_type = (TextView) itemView.findViewById(R.id.tv_identity_document_type);//身份证件类型
            tv_identity_document = (TextView) itemView.findViewById(R.id.tv_identity_document);//身份证件号
            tv_test_scores = (TextView) itemView.findViewById(R.id.tv_test_scores);//考试成绩
            tv_lsbj = (TextView) itemView.findViewById(R.id.tv_lsbj);//隶属班级
            tv_subordinate_college = (TextView) itemView.findViewById(R.id.tv_subordinate_college); //隶属学院
            tv_subordinate_department = (TextView) itemView.findViewById(R.id.tv_subordinate_department); //隶属系
            tv_subordinate_class = (TextView) itemView.findViewById(R.id.tv_subordinate_class); //隶属班级
            ll_test_scores = (LinearLayout) itemView.findViewById(R.id.ll_test_scores);
        }
    }
}
