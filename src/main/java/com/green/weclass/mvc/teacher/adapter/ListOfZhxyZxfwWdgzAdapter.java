/*
 * Shows a list of work items in one of six row layouts, chosen once by the type string given to
 * the constructor. onMyCreateViewHolder maps "0" through "5" to a layout and a matching holder
 * class. onMyBindViewHolder then dispatches on the holder's class, so the type decides both the
 * layout and which bean fields are shown. Every branch reads the same ZhxyZxfwWdgzBean and passes
 * each field through MyUtils.getTYString before setting it.
 */
package com.green.weclass.mvc.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZhxyZxfwWdgzBean;
import com.green.weclass.other.utils.MyUtils;

import java.util.List;

public class ListOfZhxyZxfwWdgzAdapter extends BaseRecyclerAdapter {
	/**
	 * Fixed for the adapter's life; it selects the layout and holder class for every row, since
	 * viewType is never consulted.
	 */
	private String type;

	/**
	 * type should be one of "0" to "5"; any other value, null included, makes holder creation
	 * return null.
	 */
	public ListOfZhxyZxfwWdgzAdapter(List<ZhxyZxfwWdgzBean> mData,
                                     Context context, String type) {
		super(mData, context);
		this.type = type;
	}

	/**
	 * 待办工作
	 */
	class DotheItemViewHolder extends MyViewHolder {
		TextView lsh; // 流水号
		TextView gzmc; // 工作名称
		TextView jbbz; // 紧办标志
		TextView fqr; // 发起人
		TextView zt; // 状态
		TextView ddsj; // 到达时间

		/**
		 * Looks up six TextViews by id, so the inflated layout needs views with these ids or the
		 * matching field stays null and binding fails on it.
		 */
		public DotheItemViewHolder(View itemView,
                                   OnItemClickListener clickListener,
                                   OnItemLongClickListener longClickListener) {
			super(itemView, clickListener, longClickListener);

			lsh = (TextView) itemView.findViewById(R.id.lsh);
			gzmc = (TextView) itemView.findViewById(R.id.gzmc);
			jbbz = (TextView) itemView.findViewById(R.id.jbbz);
			fqr = (TextView) itemView.findViewById(R.id.fqr);
			zt = (TextView) itemView.findViewById(R.id.zt);
			ddsj = (TextView) itemView.findViewById(R.id.ddsj);

		}

	}

	/**
	 * 办结工作
	 */
	class CompletionItemViewHolder extends MyViewHolder {

		TextView lsh; // 流水号
		TextView gzmc; // 工作名称
		TextView jbbz; // 紧办标志
		TextView fqr; // 发起人
		TextView zt; // 状态
		TextView bjsj; // 办结时间

		/**
		 * Same lookups as the pending-work holder, except that bjsj takes the place of ddsj.
		 */
		public CompletionItemViewHolder(View itemView,
                                        OnItemClickListener clickListener,
                                        OnItemLongClickListener longClickListener) {
			super(itemView, clickListener, longClickListener);

			lsh = (TextView) itemView.findViewById(R.id.lsh);
			gzmc = (TextView) itemView.findViewById(R.id.gzmc);
			jbbz = (TextView) itemView.findViewById(R.id.jbbz);
			fqr = (TextView) itemView.findViewById(R.id.fqr);
			bjsj = (TextView) itemView.findViewById(R.id.bjsj);
			zt = (TextView) itemView.findViewById(R.id.zt);

		}
	}

	/**
	 * 关注工作
	 */
	class FocusonItemViewHolder extends MyViewHolder {
		TextView lsh; // 流水号
		TextView gzmc; // 工作名称
		TextView zt; // 状态
		TextView ddsj; // 到达时间

		/**
		 * Only four views are looked up here: this layout has no jbbz or fqr fields.
		 */
		public FocusonItemViewHolder(View itemView,
                                     OnItemClickListener clickListener,
                                     OnItemLongClickListener longClickListener) {
			super(itemView, clickListener, longClickListener);

			lsh = (TextView) itemView.findViewById(R.id.lsh);
			gzmc = (TextView) itemView.findViewById(R.id.gzmc);
			zt = (TextView) itemView.findViewById(R.id.zt);
			ddsj = (TextView) itemView.findViewById(R.id.ddsj);

		}

	}

	/**
	 * 挂起工作
	 */
	class HangupItemViewHolder extends MyViewHolder {
		TextView lsh; // 流水号
		TextView gzmc; // 工作名称
		TextView jbbz; // 紧办标志
		TextView fqr; // 发起人
		TextView qxgqsj; // 取消挂起时间
		TextView ddsj; // 到达时间

		/**
		 * Has no zt view; it reads qxgqsj alongside ddsj instead.
		 */
		public HangupItemViewHolder(View itemView,
                                    OnItemClickListener clickListener,
                                    OnItemLongClickListener longClickListener) {
			super(itemView, clickListener, longClickListener);

			lsh = (TextView) itemView.findViewById(R.id.lsh);
			gzmc = (TextView) itemView.findViewById(R.id.gzmc);
			jbbz = (TextView) itemView.findViewById(R.id.jbbz);
			fqr = (TextView) itemView.findViewById(R.id.fqr);
			ddsj = (TextView) itemView.findViewById(R.id.ddsj);
			qxgqsj = (TextView) itemView.findViewById(R.id.qxgqsj);

		}

	}

	/**
	 * 委托工作
	 */
	class CommissionedItemViewHolder extends MyViewHolder {
		TextView lsh; // 流水号
		TextView gzmc; // 工作名称
		TextView wwtdbz;// 委托督办标志
		TextView fqr; // 发起人
		TextView zt; // 状态

		/**
		 * Looks up wwtdbz, which binding fills from the bean's wtbz value, and has no time field.
		 */
		public CommissionedItemViewHolder(View itemView,
                                          OnItemClickListener clickListener,
                                          OnItemLongClickListener longClickListener) {
			super(itemView, clickListener, longClickListener);

			lsh = (TextView) itemView.findViewById(R.id.lsh);
			gzmc = (TextView) itemView.findViewById(R.id.gzmc);
			wwtdbz = (TextView) itemView.findViewById(R.id.wwtdbz);
			fqr = (TextView) itemView.findViewById(R.id.fqr);
			zt = (TextView) itemView.findViewById(R.id.zt);

		}

	}

	/**
	 * 所有工作
	 */
	class AllItemViewHolder extends MyViewHolder {
		TextView lsh; // 流水号
		TextView gzmc; // 工作名称
		TextView jbbz; // 紧办标志
		TextView fqr; // 发起人
		TextView zt; // 状态
		TextView lclx; // 流程类型

		/**
		 * Adds lclx to the five shared fields and has no time field.
		 */
		public AllItemViewHolder(View itemView,
                                 OnItemClickListener clickListener,
                                 OnItemLongClickListener longClickListener) {
			super(itemView, clickListener, longClickListener);

			lsh = (TextView) itemView.findViewById(R.id.lsh);
			gzmc = (TextView) itemView.findViewById(R.id.gzmc);
			jbbz = (TextView) itemView.findViewById(R.id.jbbz);
			fqr = (TextView) itemView.findViewById(R.id.fqr);
			zt = (TextView) itemView.findViewById(R.id.zt);
			lclx = (TextView) itemView.findViewById(R.id.lclx);

		}

	}

	/**
	 * Each type string inflates its own layout without a parent, then sets MATCH_PARENT width and
	 * WRAP_CONTENT height explicitly. For example, type "3" yields a HangupItemViewHolder built
	 * from list_of_zhxyzxfwgqgz_item.
	 */
	@Override
	protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {

		if ("0".equals(type)) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxyzxfwdbgz_item, null);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			return new DotheItemViewHolder(view, mListener, mLongClickListener);

		} else if ("1".equals(type)) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxyzxfwbjgz_item, null);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			return new CompletionItemViewHolder(view, mListener, mLongClickListener);

		} else if ("2".equals(type)) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxyzxfwgzgz_item, null);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			return new FocusonItemViewHolder(view, mListener, mLongClickListener);

		} else if ("3".equals(type)) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxyzxfwgqgz_item, null);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			return new HangupItemViewHolder(view, mListener, mLongClickListener);

		} else if ("4".equals(type)) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxyzxfwwtgz_item, null);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			return new CommissionedItemViewHolder(view, mListener, mLongClickListener);

		} else if ("5".equals(type)) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxyzxfwwdgz_item, null);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			return new AllItemViewHolder(view, mListener, mLongClickListener);

		}
		// Reached only for a type outside "0" to "5".
		return null;
	}

	/**
	 * The instanceof chain must cover every holder class created above; a holder with no branch
	 * here keeps whatever text its layout or a previous binding left in it.
	 */
	@Override
	protected void onMyBindViewHolder(MyViewHolder holder, int position) {

		if (holder instanceof DotheItemViewHolder) {
			// position indexes the adapter's data list, and the cast relies on that list holding
			// ZhxyZxfwWdgzBean items, as the constructor's parameter type requires.
			ZhxyZxfwWdgzBean bean = (ZhxyZxfwWdgzBean) getItem(position);

			DotheItemViewHolder mHolder = (DotheItemViewHolder) holder;

			mHolder.lsh.setText(MyUtils.getTYString(bean.getLsh()));
			mHolder.gzmc.setText(MyUtils.getTYString(bean.getGzmc()));
			mHolder.jbbz.setText(MyUtils.getTYString(bean.getJbbz()));
			mHolder.fqr.setText(MyUtils.getTYString(bean.getFqr()));
			mHolder.zt.setText(MyUtils.getTYString(bean.getZt()));
			mHolder.ddsj.setText(MyUtils.getTYString(bean.getDdsj()));

		} else if (holder instanceof CompletionItemViewHolder) {
			// Completed-work rows fill bjsj where pending rows fill ddsj; the other five fields
			// are the same.
			ZhxyZxfwWdgzBean bean = (ZhxyZxfwWdgzBean) getItem(position);

			CompletionItemViewHolder mHolder = (CompletionItemViewHolder) holder;

			mHolder.lsh.setText(MyUtils.getTYString(bean.getLsh()));
			mHolder.gzmc.setText(MyUtils.getTYString(bean.getGzmc()));
			mHolder.jbbz.setText(MyUtils.getTYString(bean.getJbbz()));
			mHolder.fqr.setText(MyUtils.getTYString(bean.getFqr()));
			mHolder.zt.setText(MyUtils.getTYString(bean.getZt()));
			mHolder.bjsj.setText(MyUtils.getTYString(bean.getBjsj()));

		} else if (holder instanceof FocusonItemViewHolder) {
			// Only four fields are set, matching the four views this holder looks up.
			ZhxyZxfwWdgzBean bean = (ZhxyZxfwWdgzBean) getItem(position);

			FocusonItemViewHolder mHolder = (FocusonItemViewHolder) holder;

			mHolder.lsh.setText(MyUtils.getTYString(bean.getLsh()));
			mHolder.gzmc.setText(MyUtils.getTYString(bean.getGzmc()));
			mHolder.zt.setText(MyUtils.getTYString(bean.getZt()));
			mHolder.ddsj.setText(MyUtils.getTYString(bean.getDdsj()));

		} else if (holder instanceof HangupItemViewHolder) {
			// Fills qxgqsj and ddsj but no zt, since the hang-up holder has no status view.
			ZhxyZxfwWdgzBean bean = (ZhxyZxfwWdgzBean) getItem(position);

			HangupItemViewHolder mHolder = (HangupItemViewHolder) holder;

			mHolder.lsh.setText(MyUtils.getTYString(bean.getLsh()));
			mHolder.gzmc.setText(MyUtils.getTYString(bean.getGzmc()));
			mHolder.jbbz.setText(MyUtils.getTYString(bean.getJbbz()));
			mHolder.fqr.setText(MyUtils.getTYString(bean.getFqr()));
			mHolder.qxgqsj.setText(MyUtils.getTYString(bean.getQxgqsj()));
			mHolder.ddsj.setText(MyUtils.getTYString(bean.getDdsj()));
		} else if (holder instanceof CommissionedItemViewHolder) {
			ZhxyZxfwWdgzBean bean = (ZhxyZxfwWdgzBean) getItem(position);

			CommissionedItemViewHolder mHolder = (CommissionedItemViewHolder) holder;

			mHolder.lsh.setText(MyUtils.getTYString(bean.getLsh()));
			mHolder.gzmc.setText(MyUtils.getTYString(bean.getGzmc()));
			// The holder's wwtdbz view takes the bean's wtbz value; this is the only place the
			// view name and the getter name differ.
			mHolder.wwtdbz.setText(MyUtils.getTYString(bean.getWtbz()));
			mHolder.fqr.setText(MyUtils.getTYString(bean.getFqr()));
			mHolder.zt.setText(MyUtils.getTYString(bean.getZt()));

		} else if (holder instanceof AllItemViewHolder) {

			// Binds the same five shared fields as the pending-work branch plus lclx.
			ZhxyZxfwWdgzBean bean = (ZhxyZxfwWdgzBean) getItem(position);

			AllItemViewHolder mHolder = (AllItemViewHolder) holder;

			mHolder.lsh.setText(MyUtils.getTYString(bean.getLsh()));
			mHolder.gzmc.setText(MyUtils.getTYString(bean.getGzmc()));
			mHolder.jbbz.setText(MyUtils.getTYString(bean.getJbbz()));
			mHolder.fqr.setText(MyUtils.getTYString(bean.getFqr()));
			mHolder.zt.setText(MyUtils.getTYString(bean.getZt()));
			mHolder.lclx.setText(MyUtils.getTYString(bean.getLclx()));

		}
	}
}
