/*
 * Turns the server's JSON answer for a course's courseware list into a result object and, as a
 * side effect, replaces that course's stored courseware rows. parse returns null for blank, "null"
 * or "{}" input; a JSON array becomes CoursewareDB items that are collected in the list and saved
 * one by one through DatabaseCourseware; any other text is read as an object carrying code and
 * message.
 */
package com.android.learning.bean;

import android.util.Log;

import com.android.learning.ExamApplication;
import com.android.learning.db.DatabaseCourseware;
import com.android.learning.utils.JsonRpcUtils;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ClassName:CoursewareListResult
 * 
 */
public class CoursewareListResult {

      private int code;
      private String message;
      /**
       * Starts as an empty list, so after the error path callers get an empty list rather than
       * null.
       */
      private ArrayList<CoursewareDB> coursewareDBList = new ArrayList<CoursewareDB>();

      /**
       * code.
       * @return  the code
       */
      public int getCode() {
          return code;
      }

      /**
       * code.
       * @param   code    the code to set
       */
      public void setCode(int code) {
          this.code = code;
      }

      /**
       * message.
       * @return  the message
       */
      public String getMessage() {
          return message;
      }

      /**
       * message.
       * @param   returnStatus    the message to set
       */
      public void setMessage(String returnStatus) {
          this.message = returnStatus;
      }

      /**
       * coursewareDBList.
       * @return  the coursewareDBList
       */
      public ArrayList<CoursewareDB> getCoursewareDBList() {
          return coursewareDBList;
      }

      /**
       * coursewareDBList.
       * @param   coursewareDBList    the coursewareDBList to set
       */
      public void setCoursewareDBList(ArrayList<CoursewareDB> coursewareDBList) {
          this.coursewareDBList = coursewareDBList;
      }

      public static CoursewareListResult parse(String json, String courseId) throws Exception {
          Log.d("CoursewareListResult",String.valueOf(json));
          // Created on every call before the input is checked, even when null is returned.
          DatabaseCourseware databaseCourseware = new DatabaseCourseware();
          CoursewareListResult coursewareListResult = new CoursewareListResult();
          // equalsIgnoreCase makes "NULL" count as empty too; whitespace around "{}" does not
          // match, so " {} " is parsed and ends in the error path with code 0 and message null.
          if (!StringUtils.isEmpty(json) && !"null".equalsIgnoreCase(json) && !("{}".equals(json))) {
              try {
                  JSONArray jsonArray = new JSONArray(json);
                  // Stored rows are replaced only once the input is known to be a list.
                  databaseCourseware.deleteCoursewareDBByCourseId(courseId);
                  ArrayList<CoursewareDB> coursewareDBs = new ArrayList<CoursewareDB>();
                  // Each element becomes a new CoursewareDB; for example [{"id":"7","title":"A"}]
                  // gives one item with wareId "7", progress, videosize and location 0, and the
                  // current application user id.
                  for (JSONObject tempJson : JsonRpcUtils.resolveJsonArray(jsonArray)) {
                      CoursewareDB coursewareDB = new CoursewareDB();
                      // The server's id goes into wareId, not into the row key id.
                      coursewareDB.setWareId(Tools.jsonString(tempJson, "id"));
                      coursewareDB.setTitle(Tools.jsonString(tempJson, "title"));
                      coursewareDB.setCourseId(courseId);
                      coursewareDB.setUserId(ExamApplication.getInstance().userId);
                      String cw_type = Tools.jsonString(tempJson,"cw_type");
                      coursewareDB.setVideourl(Tools.jsonString(tempJson, "path"));
                      coursewareDB.setProgress(Tools.jsonInt(tempJson,"progress",0));
                      coursewareDB.setVideosize(Tools.jsonInt(tempJson,"filesize",0));
                      coursewareDB.setLocation(Tools.jsonInt(tempJson,"location",0));
                      coursewareDB.setCw_type(cw_type);

                      coursewareDBs.add(coursewareDB);
                      // Saved one at a time, so rows saved before a failing element stay in the
                      // table; such a failure also enters the catch, where reading array text as
                      // an object throws and parse ends with that exception.
                      databaseCourseware.saveCoursewareDB(coursewareDB);
                  }
                  coursewareListResult.setCoursewareDBList(coursewareDBs);
              } catch (Exception e) {
                  // Not a list: read the error object instead
                  JSONObject jsonObject = new JSONObject(json);
                  // isNull is true for a missing key as well as a JSON null, so absent fields
                  // leave code 0 and message null.
                  if (!jsonObject.isNull("code")) {
                	  coursewareListResult.setCode(jsonObject.getInt("code"));
                  }
                  if (!jsonObject.isNull("message")) {
                	  coursewareListResult.setMessage(jsonObject.getString("message"));
                  }
              }
              return coursewareListResult;
          } else {
              return null;
          }
      }

}
