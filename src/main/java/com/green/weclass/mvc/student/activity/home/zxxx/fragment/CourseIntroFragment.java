/*
 * Shows a course's header details from the Course passed in and, separately, a description from a
 * CourseDB handed in through setCourseDB. The course is restored from the arguments in onCreate
 * and drawn in baseInitView. The description can arrive before or after that view exists, so it is
 * kept in courseDB and applied by whichever of the two happens last.
 */
package com.green.weclass.mvc.student.activity.home.zxxx.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.learning.bean.CourseDB;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseFragment;
import com.green.weclass.mvc.student.bean.Course;
import com.green.weclass.other.utils.MyUtils;

public class CourseIntroFragment extends BaseFragment {
    private Course course;
    private TextView empty_text;
    /**
     * Latest details given to setCourseDB, kept so that baseInitView can apply them if they
     * arrived first.
     */
    private CourseDB courseDB;

    /**
     * The platform recreates fragments through this constructor; course is read back from the
     * arguments in onCreate.
     */
    public CourseIntroFragment(){
    }
    @SuppressLint("ValidFragment")
    public CourseIntroFragment(Course course){
        this.course=course;
        Bundle args = new Bundle();
        args.putSerializable("course", course);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        course = (Course) getArguments().getSerializable("course");
    }

    @Override
    protected void baseInitView() {
        super.baseInitView();
        // With no course the header fields keep the layout's own text; each label is a resource
        // pattern filled with getTYString of one course field.
        if (course != null) {
        ((TextView) mRootView.findViewById(R.id.mycourse_name)).setText(MyUtils.getTYString(course.getTitle()));
        ((TextView) mRootView.findViewById(R.id.mycourse_categray)).setText(String.format(getString(R.string.course_type), MyUtils.getTYString(course.getCategory_path())));
        ((TextView) mRootView.findViewById(R.id.mycourse_teacher)).setText(String.format(getString(R.string.course_teacher), MyUtils.getTYString(course.getTutor_name())));
        ((TextView) mRootView.findViewById(R.id.mycourse_studyscore)).setText(String.format(getString(R.string.course_credit), MyUtils.getTYString(course.getCredit0())));
        ((RatingBar) mRootView.findViewById(R.id.mycourse_course_rating_bar)).setRating(course.getComment_score());
        }
        empty_text= (TextView) mRootView.findViewById(R.id.empty_text);
        // the details may have come before this page's view
        if (courseDB != null) {
            setCourseDB(courseDB);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_course_intro;
    }
    /**
     * Shown at once when the view exists, else when it is made. An empty description leaves the
     * layout's own text in place.
     */
    public void setCourseDB(CourseDB courseDB){
        this.courseDB = courseDB;
        // empty_text is null until baseInitView runs, so an early call only stores the details.
        if(empty_text != null && !TextUtils.isEmpty(courseDB.getDescription())) {
            empty_text.setText(MyUtils.getTYString(courseDB.getDescription()));
        }
    }
}
