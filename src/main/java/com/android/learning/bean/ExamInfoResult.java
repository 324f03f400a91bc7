/*
 * Parses the server's JSON answer for one exam into a code, a message and an ExamInfoDB. parse
 * returns null for blank, "null" or "{}" text; otherwise it expects a JSON object, copies code and
 * message when present, and builds a fresh ExamInfoDB only when exam_info is present and not null.
 * Unlike the courseware list parser it writes nothing to the database.
 */
package com.android.learning.bean;

import com.android.learning.ExamApplication;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;

import org.json.JSONObject;

/**
 * ClassName:ExamInfoResult
 * 
 */
public class ExamInfoResult {

      private int code;
      private String message;
      /**
       * Starts as an all-default ExamInfoDB, so an answer without exam_info still yields a
       * non-null object whose strings are "" and ints 0.
       */
      private ExamInfoDB zhentiGroupDB = new ExamInfoDB();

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
       * zhentiGroupDB.
       * @return  the zhentiGroupDB
       */
      public ExamInfoDB getZhentiGroupDB() {
          return zhentiGroupDB;
      }

      /**
       * zhentiGroupDB.
       * @param   zhentiGroupDB    the zhentiGroupDB to set
       */
      public void setZhentiGroupDB(ExamInfoDB zhentiGroupDB) {
          this.zhentiGroupDB = zhentiGroupDB;
      }

      public static ExamInfoResult parse(String json) throws Exception {
          ExamInfoResult examInfoResult = new ExamInfoResult();
          if (!StringUtils.isEmpty(json) && !"null".equalsIgnoreCase(json) && !("{}".equals(json))) {
              try {
                  // Text that is not a JSON object, such as an array, throws here; the catch
                  // rethrows it unchanged, so the caller receives the parse exception.
                  JSONObject jsonObject = new JSONObject(json);
                  if (!jsonObject.isNull("code")) {
                	  examInfoResult.setCode(jsonObject.getInt("code"));
                  }
                  if (!jsonObject.isNull("message")) {
                	  examInfoResult.setMessage(jsonObject.getString("message"));
                  }
                  if (!jsonObject.isNull("exam_info")) {
                      // getJSONObject throws if exam_info is present but not an object, for
                      // example a string, and that exception also reaches the caller.
                      JSONObject examObject = jsonObject.getJSONObject("exam_info");
                      ExamInfoDB examInfoDB = new ExamInfoDB();
                      // Absent keys fall back to the defaults given here: for
                      // {"exam_info":{"title":"T"}} paper_score becomes 100, pass_score 60, and
                      // the counts and durations 0.
                      examInfoDB.setPaper_score(Tools.jsonInt(examObject, "paper_score", 100));
                      examInfoDB.setPass_score(Tools.jsonInt(examObject, "pass_score", 60));
                      examInfoDB.setTitle(Tools.jsonString(examObject, "title"));
                      examInfoDB.setCode(Tools.jsonString(examObject, "code"));
                      examInfoDB.setAttempt_times(Tools.jsonInt(examObject, "attempt_times", 0));
                      examInfoDB.setStart_date(Tools.jsonString(examObject, "start_time"));
                      examInfoDB.setEnd_date(Tools.jsonString(examObject, "end_time"));
                      examInfoDB.setQuestion_count(Tools.jsonInt(examObject, "question_count", 0));
                      examInfoDB.setMax_attempt(Tools.jsonInt(examObject, "max_attempt", 0));
                      examInfoDB.setMax_duration(Tools.jsonInt(examObject, "test_duration", 0));
                      examInfoDB.setUser_id(String.valueOf(ExamApplication.getInstance().userId));
                      examInfoDB.setQuiz_id(Tools.jsonString(examObject, "quiz_id"));
                      examInfoDB.setPaper_id(Tools.jsonString(examObject, "paper_id"));
                      examInfoDB.setTrack_id(Tools.jsonString(examObject, "track_id"));
                      examInfoDB.setDescription(Tools.jsonString(examObject, "description"));
                      // Time of parsing on the device, so parsing the same answer twice gives
                      // different values.
                      examInfoDB.setCreate_titme(Tools.formatDateTimeNow());
                      examInfoResult.setZhentiGroupDB(examInfoDB);
                  }
              } catch (Exception e) {
                  throw e;
              }
              return examInfoResult;
          } else {
              return null;
          }
      }

}
