package app.band.model;

/** The watch's contact slots (0x02/0xA5): their count and one byte a slot. */
public class ContactList {
    private int count;
    private byte[] contacts;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public byte[] getContacts() {
        return contacts;
    }

    public void setContacts(byte[] contacts) {
        this.contacts = contacts;
    }
}
