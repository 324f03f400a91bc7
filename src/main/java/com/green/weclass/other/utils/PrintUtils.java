/*
 * Prints an inspection record over Bluetooth. startService takes the default adapter, connection
 * switches Bluetooth on if it is off, and setmBean supplies the record. searchBlueToothDevice then
 * picks a bonded device, opens an RFCOMM socket to it and writes the record as text. Until
 * startService runs, or after stopService, the adapter is null and printing only reports that no
 * paired printer was found.
 */
package com.green.weclass.other.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.view.View;

import com.green.weclass.mvc.teacher.bean.RcjcDescPrintBean;
import com.green.weclass.other.widget.Toast;

import java.io.OutputStream;
import java.util.Set;
import java.util.UUID;

/**
 * 蓝牙打印检查记录：向已配对的打印机（串口服务）发送记录文字。打印机是外部设备，这里只做发送。
 */
public class PrintUtils {

	/**
	 * Standard Serial Port Profile service id; the socket below is opened to this service on the
	 * chosen device.
	 */
	private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	private Context mContext;
	private RcjcDescPrintBean mBean;
	private View mView;
	private BluetoothAdapter mAdapter;

	public PrintUtils(Context context) {
		this.mContext = context;
	}

	public void startService() {
		mAdapter = BluetoothAdapter.getDefaultAdapter();
	}

	/** 打开蓝牙 */
	public void connection() {
		if (mAdapter != null && !mAdapter.isEnabled()) {
			mAdapter.enable();
		}
	}

	public void setmBean(RcjcDescPrintBean bean) {
		this.mBean = bean;
	}

	public void setView(View view) {
		this.mView = view;
	}

	/** 找已配对的打印机并打印 */
	public void searchBlueToothDevice() {
		Set<BluetoothDevice> devices = mAdapter == null ? null : mAdapter.getBondedDevices();
		if (devices == null || devices.isEmpty()) {
			Toast.makeText("没有找到已配对的蓝牙打印机").show();
			return;
		}
		BluetoothDevice device = null;
		for (BluetoothDevice d : devices) {
			// Prefers the first bonded device whose major class is imaging; if there is none, the
			// first device the set yields is used.
			if (d.getBluetoothClass() != null
					&& d.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING) {
				device = d;
				break;
			}
		}
		if (device == null) {
			device = devices.iterator().next();
		}
		try {
			BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
			socket.connect();
			OutputStream out = socket.getOutputStream();
			// Text layout: the title line, then the inspector line, then the time line, then each
			// problem numbered from 1 as "1、…". Every field goes through MyUtils.getTYString.
			StringBuilder text = new StringBuilder(MyUtils.getTYString(mBean.getBt())).append("\n");
			text.append("检查人：").append(MyUtils.getTYString(mBean.getJcr())).append("\n");
			text.append("检查时间：").append(MyUtils.getTYString(mBean.getJcsj())).append("\n");
			for (int i = 0; mBean.getZgwt() != null && i < mBean.getZgwt().size(); i++) {
				text.append(i + 1).append("、").append(MyUtils.getTYString(mBean.getZgwt().get(i).getJcnr())).append("\n");
			}
			// Two blank lines follow the record, and the whole text is sent as GBK bytes.
			out.write((text + "\n\n").getBytes("GBK"));
			out.flush();
			socket.close();
		} catch (Exception e) {
			Toast.makeText("打印失败：" + e.getMessage()).show();
		}
	}

	public void stopService() {
		mAdapter = null;
	}
}
