/*
 * Parses a GBK-encoded contact tree from an XML stream and leaves the result in the static
 * mTDLxrGroupFirst. One org element fills the root, first-level d elements become TDLxrGroupSecend
 * entries, and second-level d elements and u elements become TDLxrGroupThread entries in the
 * current first-level entry's list. The static expandType records how deep in d elements the
 * parser is, and each list is attached to its parent at the matching end tag.
 */
package com.green.weclass.other.utils;

import android.util.Xml;

import com.green.weclass.mvc.teacher.bean.TDLxrGroupFirst;
import com.green.weclass.mvc.teacher.bean.TDLxrGroupSecend;
import com.green.weclass.mvc.teacher.bean.TDLxrGroupThread;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class XMLUtils {
	
	//0：组织层，1：第二层部门内，2：第三层部门内
	private static int expandType = 0;
	
	
	/**
	 * Replaced with a fresh object at the start of each parse, so callers read it only after
	 * getTDLxrGroupFirst returns.
	 */
	public static TDLxrGroupFirst mTDLxrGroupFirst;
	
	/**
	 * Attributes are read by position, so the XML must list them in the expected order. For org
	 * and first-level d there is no catch, so a missing attribute makes getAttributeValue throw
	 * out of this method; for second-level d and u the exception is swallowed and the later
	 * setters are skipped, leaving those fields unset.
	 */
	public static void getTDLxrGroupFirst(InputStream in)throws Exception{
		TDLxrGroupSecend mTDLxrGroupSecend = null;
		TDLxrGroupThread mTDLxrGroupThread = null;
		TDLxrGroupThread mTDLxrGroupUser = null;
		List<TDLxrGroupSecend> lTDLxrGroupSecend =  null;
		List<TDLxrGroupThread> lTDLxrGroupThread = null;
		XmlPullParser pp = Xml.newPullParser();
		pp.setInput(in,"GBK");
		int eventType = pp.getEventType();
		while(eventType != XmlPullParser.END_DOCUMENT ){
			switch(eventType){				     
			case XmlPullParser.START_DOCUMENT:
				mTDLxrGroupFirst = new TDLxrGroupFirst();
				expandType = 0;
				break;
			case XmlPullParser.START_TAG:
				if("org".equals(pp.getName())){
					mTDLxrGroupFirst.setA(pp.getAttributeValue(0));
					mTDLxrGroupFirst.setB(pp.getAttributeValue(1));
					mTDLxrGroupFirst.setC(pp.getAttributeValue(2));
					lTDLxrGroupSecend = new ArrayList<TDLxrGroupSecend>();
				}

                    // At depth 0 a d opens a first-level group and a fresh child list; the same
                    // tag name at depth 1 is a second-level group. A d met at depth 2 matches
                    // neither branch.
                    if(expandType == 0 && "d".equals(pp.getName())){
                        expandType=1;
                        mTDLxrGroupSecend = new TDLxrGroupSecend();

                        mTDLxrGroupSecend.setA(pp.getAttributeValue(0));
                        mTDLxrGroupSecend.setB(pp.getAttributeValue(1));
                        mTDLxrGroupSecend.setC(pp.getAttributeValue(2));
                        mTDLxrGroupSecend.setD(pp.getAttributeValue(3));
                        lTDLxrGroupThread = new ArrayList<TDLxrGroupThread>();
                    }
                    else if(expandType == 1 && "d".equals(pp.getName())){
                        expandType=2;
                        mTDLxrGroupThread = new TDLxrGroupThread();
                        try {
                            mTDLxrGroupThread.setA(pp.getAttributeValue(0));
                            mTDLxrGroupThread.setB(pp.getAttributeValue(1));
                            mTDLxrGroupThread.setC(pp.getAttributeValue(2));
                            mTDLxrGroupThread.setD(pp.getAttributeValue(3));
                        } catch (Exception e) {

                        }
                    }
                    // A u is read at any depth, independent of expandType.
                    if("u".equals(pp.getName())){
                        mTDLxrGroupUser = new TDLxrGroupThread();
                        try {
                            mTDLxrGroupUser.setA(pp.getAttributeValue(0));
                            mTDLxrGroupUser.setUser_id(pp.getAttributeValue(1));
                            mTDLxrGroupUser.setAVATAR(pp.getAttributeValue(2));
                            mTDLxrGroupUser.setMobile_is_hidden(pp.getAttributeValue(3));
                            mTDLxrGroupUser.setB(pp.getAttributeValue(4));
                            mTDLxrGroupUser.setC(pp.getAttributeValue(5));
                            mTDLxrGroupUser.setD(pp.getAttributeValue(6));
                            mTDLxrGroupUser.setE(pp.getAttributeValue(7));
                            mTDLxrGroupUser.setH(pp.getAttributeValue(8));
                            mTDLxrGroupUser.setI(pp.getAttributeValue(9));
                            mTDLxrGroupUser.setC1(pp.getAttributeValue(10));
                            mTDLxrGroupUser.setP1(pp.getAttributeValue(11));
                            mTDLxrGroupUser.setQ(pp.getAttributeValue(12));
                        } catch (Exception e) {

                        }
                    }

				break;
			case XmlPullParser.END_TAG:
				if("org".equals(pp.getName())){
					mTDLxrGroupFirst.setmList(lTDLxrGroupSecend);
				}
                    // A first-level group joins the org list only when it closes; attaching its
                    // child list here still works because that same list object was filled in
                    // place.
                    if(expandType == 1 && "d".equals(pp.getName())) {
                        lTDLxrGroupSecend.add(mTDLxrGroupSecend);
                        mTDLxrGroupSecend.setmList(lTDLxrGroupThread);
                        expandType = 0;
                    }
                    else if(expandType == 2 && "d".equals(pp.getName())) {
                        // A second-level group is added at its own end tag, so any u inside it was
                        // already added to the same list ahead of it.
                        lTDLxrGroupThread.add(mTDLxrGroupThread);
                        expandType = 1;
                    }
                    if("u".equals(pp.getName())) {
                        lTDLxrGroupThread.add(mTDLxrGroupUser);
                    }
                break;
			case XmlPullParser.TEXT:
				break;
			default:break;
			}
			// Text events are skipped; all data comes from tag attributes.
			eventType = pp.next();
		}
	}
}
