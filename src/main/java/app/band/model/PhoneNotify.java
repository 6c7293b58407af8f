package app.band.model;

/** A notification the watch reports (0x02/0x43): type, the Bluetooth address and a name. */
public class PhoneNotify {
    private int type;
    private String name;
    private byte[] address;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public byte[] getAddress() {
        return address;
    }

    public void setAddress(byte[] address) {
        this.address = address;
    }
}
