package standin;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothStatusCodes;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Robolectric's BluetoothGatt joined to the stand-in watch: a characteristic write is completed
 * and handed to StandInWatch on the channel named by its service's UUID; what the watch sends on
 * that channel arrives as onCharacteristicChanged of each characteristic of the service whose
 * notifications the app enabled.
 * Use with @Config(shadows = WatchGattShadow.class).
 */
@Implements(BluetoothGatt.class)
public class WatchGattShadow extends ShadowBluetoothGatt {
    @RealObject
    private BluetoothGatt gatt;

    @Implementation
    @Override
    protected boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enable) {
        String channel = characteristic.getService().getUuid().toString();
        StandInWatch watch = StandInWatch.get();
        watch.detach(channel);
        if (enable) {
            watch.attach(channel, data -> {
                characteristic.setValue((byte[]) data);
                getGattCallback().onCharacteristicChanged(gatt, characteristic);
            });
        }
        return true;
    }

    @Implementation
    @Override
    protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        getGattCallback().onCharacteristicWrite(gatt, characteristic, BluetoothGatt.GATT_SUCCESS);
        StandInWatch.get().write(characteristic.getService().getUuid().toString(), value);
        return true;
    }

    @Implementation
    @Override
    protected int writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] value, int writeType) {
        characteristic.setValue(value);
        writeCharacteristic(characteristic);
        return BluetoothStatusCodes.SUCCESS;
    }
}
