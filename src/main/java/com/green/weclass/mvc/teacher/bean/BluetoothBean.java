/*
 * Holds one Bluetooth device entry; equals and hashCode look only at the address, so two entries
 * with the same address match whatever their id, name or device.
 */
package com.green.weclass.mvc.teacher.bean;

import android.bluetooth.BluetoothDevice;

public class BluetoothBean
{
    public int mBluetoothId;

    public String mBluetoothName;

    public BluetoothDevice mBluetoothDevice;

    public String mBluetoothAddress;

    @Override
    public boolean equals(Object o)
    {
        BluetoothBean s = (BluetoothBean)o;
        // mBluetoothAddress must be set before equals or hashCode runs, since both call methods on
        // it.
        return mBluetoothAddress.equals(s.mBluetoothAddress);
    }

    @Override
    public int hashCode()
    {
        int h = mBluetoothAddress.hashCode();
        // Adds 31 times the address hash to the hash itself, giving 32 times it: a hash of 3 gives
        // 96.
        return h * 31 + mBluetoothAddress.hashCode();
    }
}
