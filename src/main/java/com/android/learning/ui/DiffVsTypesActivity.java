/*
 * Lets the user pick a challenge difficulty and a question type from two radio groups, built from
 * string-array resources with the saved choices already checked. The chosen child positions are
 * kept in index1 and index2. When the user confirms, each position indexes the matching value
 * array, both values are saved, and ExerciseKnowledgeActivity is started. Positions link each
 * names array to its values array.
 */
package com.android.learning.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.learning.utils.Tools;
import com.green.weclass.R;
import com.green.weclass.mvc.student.activity.home.zxxx.zxxxda.ExerciseKnowledgeActivity;

public class DiffVsTypesActivity extends BaseActivity {
    /**
     * -1 means nothing is chosen yet, and confirming is refused until both index1 and index2 are
     * set.
     */
    private int index1 = -1;
    private int index2 = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learning_diff_vs_types);
        initTitleBar();
        initGroupData();
    }

    private void initTitleBar() {
        setTitleBar(findViewById(R.id.title_bar));
        setTitleText(res.getString(R.string.learning_my_course));
        showRight();
        setTitleRight(res.getString(R.string.learning_ok));
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //start to save values
                if (index1!=-1 && index2!=-1) {
                    // Turns positions into stored values. For example, if index1 is 2, the value
                    // saved is diffValues[2], not 2.
                    int diffValues[] = res.getIntArray(R.array.learning_difficulty_values);
                    int typeValues[] = res.getIntArray(R.array.learning_question_type_values);
                    saveIntValue("key_challenge_diff", diffValues[index1]);
                    saveIntValue("key_challenge_type", typeValues[index2]);
                    Tools.Launch(self, ExerciseKnowledgeActivity.class, false, -1, null);
                }
                else {
                    Toast.makeText(self, "您未选择难度或题型!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initGroupData() {
        RadioButton radioButton;
        RadioGroup diffGroup = (RadioGroup) findViewById(R.id.radioGroup);
        RadioGroup typeGroup = (RadioGroup) findViewById(R.id.typeGroup);
        String [] diffs = res.getStringArray(R.array.learning_difficulty_names);
        String [] types = res.getStringArray(R.array.learning_question_type_names);
        // These preferences store values, not positions, and default to 0 when nothing has been
        // saved.
        int order1 = getIntValue("key_challenge_diff", 0);
        int order2 = getIntValue("key_challenge_type", 0);
        int diffValues[] = res.getIntArray(R.array.learning_difficulty_values);
        int typeValues[] = res.getIntArray(R.array.learning_question_type_values);
        // Maps each saved value back to its position with Tools.findIndex, so the matching button
        // can be checked below.
        index1 = Tools.findIndex(diffValues, order1);
        index2 = Tools.findIndex(typeValues, order2);
        int index = 0;

        for (String string : diffs) {
            radioButton = new RadioButton(self);
            radioButton.setButtonDrawable(2130837707);
            radioButton.setTextAppearance(self, R.style.learning_radio_text);
            radioButton.setText(string);
            diffGroup.addView(radioButton);
            // id is this button's position among the group's children, and it is compared with the
            // restored index.
            int id = index++;
            if (id == index1) {
                radioButton.setChecked(true);
            }
        }

        index = 0;
        for (String string : types) {
            radioButton = new RadioButton(self);
            radioButton.setButtonDrawable(2130837707);
            radioButton.setTextAppearance(self, R.style.learning_radio_text);
            radioButton.setText(string);
            typeGroup.addView(radioButton);
            int id = index++;
            if ( id == index2) {
                radioButton.setChecked(true);
            }
        }

        // The listeners are attached after the buttons are checked, so restoring the earlier
        // choice does not fire them. indexOfChild returns the position in the order the buttons
        // were added, which is the index into the value arrays.
        diffGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int i) {
                RadioButton rb = (RadioButton)group.findViewById(i);
                if (rb != null) {
                    index1 = group.indexOfChild(rb);
                }
                Tools.log("radio is "+index1);
            }
        });

        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
                RadioButton rb = (RadioButton)group.findViewById(id);
                if (rb != null) {
                    index2 = group.indexOfChild(rb);
                }
                Tools.log("radio is " + index2);
            }
        });
    }
}
