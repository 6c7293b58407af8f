/*
 * Encodes contacts (ID, name, phone, SOS flag) into 20-byte Bluetooth frames, sends add, delete,
 * move, page-read and SOS call-count requests, and turns the device's replies into listener
 * callbacks. Every outgoing frame starts with 114 and a command code in byte 1: 1 add, 2 read, 3
 * move, 4 delete, 5 SOS call times, 6 SOS contact. handler dispatches replies on that same byte. A
 * contact travels as a record that opens with the 0xA0 tag and a size, followed by
 * tag-length-value fields, and the records are cut into 16-byte slices, one per frame. A page read
 * collects reply frames in packets until the announced count arrives, then parses them into the
 * cached contacts list, and deleteContact records currentContact so the delete reply can drop that
 * contact from the cache.
 */
package com.evmero.protocol.command;

import android.os.SystemClock;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BleCommand;
import com.evmero.protocol.listener.data.IContactOptListener;
import com.evmero.protocol.listener.data.ISOSCallTimesListener;
import com.evmero.protocol.model.datas.Contact;
import com.evmero.protocol.model.enums.EContactOpt;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.util.ByteUtils;
import com.evmero.protocol.util.PacketBuilder;
import com.evmero.protocol.util.ProtocolBytes;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.collections.CollectionsKt;

public final class ContactCommand extends BleCommand {
    /**
     * Callers reach the one shared instance through Companion2.getInstance(), so packets, contacts
     * and currentContact are shared by every caller.
     */
    public static final Companion Companion2 = new Companion(null);
    private Contact currentContact;
    /**
     * Must be set before any contact reply arrives, because handler throws
     * UninitializedPropertyAccessException when it is still null.
     */
    public IContactOptListener contactOptListener;
    /**
     * Reply frames of the current page read, kept until their number reaches the total announced
     * in byte 4 of a frame.
     */
    private ArrayList<byte[]> packets = new ArrayList<>();

    /**
     * Must be set before any code-5 reply arrives; handler throws
     * UninitializedPropertyAccessException when it is null.
     */
    public ISOSCallTimesListener sosCallTimeListener;
    /**
     * Cache of the last fully read page. It is replaced whole on each complete read and trimmed by
     * delete replies, and getContacts hands out this live list itself rather than a copy.
     */
    private List<Contact> contacts = new ArrayList();
    /**
     * As unsigned bytes these tags are 0xA0 to 0xA4: 0xA0 opens a contact record, then 0xA1 ID,
     * 0xA2 name, 0xA3 phone and 0xA4 SOS flag.
     */
    private byte contactHeaderTag = (byte) -96;
    private byte contactIdTag = (byte) -95;
    private byte contactNameTag = (byte) -94;
    private byte contactPhoneTag = (byte) -93;
    private byte contactSosTag = (byte) -92;

    /**
     * Its static initialiser creates the single ContactCommand the first time the class is
     * touched, for example by Companion.getInstance().
     */
    public static final class InstanceHolder {
        public static final InstanceHolder INSTANCE = new InstanceHolder();
        private static final ContactCommand instance = new ContactCommand(null);

        private InstanceHolder() {
        }

        public final ContactCommand getInstance() {
            return instance;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ContactCommand getInstance() {
            return InstanceHolder.INSTANCE.getInstance();
        }
    }

    private ContactCommand() {
    }

    public ContactCommand(DefaultConstructorMarker marker) {
        this();
    }

    public final List<Contact> getContacts() {
        return this.contacts;
    }

    /**
     * The check makes a null listener fail here, at once, rather than later inside handler.
     */
    public final void setContactOptListener(IContactOptListener listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.contactOptListener = listener;
    }

    public final void setSosCallTimesListener(ISOSCallTimesListener listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.sosCallTimeListener = listener;
    }

    // Builds one 20-byte frame: header, frame index, frame count and up to 16 payload bytes.
    private final byte[] buildPacket(int index, int total, List<Byte> data, boolean sos) {
        // Bytes not written stay zero, so the last frame is zero-filled after the data runs out.
        byte[] packet = new byte[20];
        packet[0] = 114;
        // Byte 1 is the command code, 6 for an SOS contact write and 1 for a plain add, and
        // handler reads the device's reply under the same code.
        packet[1] = sos ? (byte) 6 : (byte) 1;
        // Index and total get one byte each, so values above 255 cannot be carried.
        packet[2] = ProtocolBytes.lowByte((short) index);
        packet[3] = ProtocolBytes.lowByte((short) total);
        int offset = 0;
        while (offset <= 15) {
            // Index is 1-based. For example, frame 3 of a 40-byte stream copies positions 32 to 39
            // into bytes 4 to 11 and stops when the position reaches 40, leaving bytes 12 to 19
            // zero.
            int position = ((index - 1) * 16) + offset;
            if (position < data.size()) {
                packet[offset + 4] = ((Number) data.get(position)).byteValue();
                offset++;
            } else {
                break;
            }
        }
        return packet;
    }

    /**
     * Default-argument bridge: bit 8 set in mask means the caller left out sos, which then becomes
     * false, and the last argument is ignored. encodeContactPackets passes mask 8, so its frames
     * always carry code 1.
     */
    public static byte[] buildPacketWithDefaults(ContactCommand contactCommand, int index, int total, List list, boolean sos, int mask, Object unused) {
        if ((mask & 8) != 0) {
            sos = false;
        }
        return contactCommand.buildPacket(index, total, list, sos);
    }

    /**
     * Copies length bytes out of source, the array the buffer wraps, starting at the buffer's
     * current position, and moves the buffer past them. The tag label is not used. Moving past the
     * buffer's limit throws IllegalArgumentException before the try block, so that error reaches
     * the caller, and parseContacts is where it is caught.
     */
    private final byte[] readTagPayload(int length, ByteBuffer buffer, String tag, byte[] source) {
        int position = buffer.position();
        buffer.position(position + length);
        byte[] empty = new byte[0];
        try {
            return CollectionsKt.toByteArray(kotlin.collections.ArraysKt.slice(source, RangesKt.until(position, position + length)));
        } catch (Exception e) {
            e.printStackTrace();
            return empty;
        }
    }

    private final Contact parseContact(byte[] data) {
        // Fields absent from the data keep these defaults: ID -1, empty name and phone, and both
        // SOS flags false.
        Contact contact = new Contact(-1, "", "", false, false);
        int length = data.length;
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        // Each field is one tag byte, one length byte and that many value bytes. Fields may come
        // in any order, and a repeated tag overwrites the earlier value.
        while (buffer.position() < length) {
            byte tag = buffer.get();
            if (tag == this.contactIdTag) {
                byte idLength = buffer.get();
                Intrinsics.checkNotNullExpressionValue(buffer, "buffer");
                byte[] idPayload = readTagPayload(idLength, buffer, "0xA1", data);
                contact.setContactID(ByteUtils.codec.decodeInt(idPayload));
                ProtocolBytes.zeroize(idPayload);
            } else if (tag == this.contactNameTag) {
                byte nameLength = buffer.get();
                Intrinsics.checkNotNullExpressionValue(buffer, "buffer");
                byte[] namePayload = readTagPayload(nameLength, buffer, "0xA2", data);
                ProtocolBytes.zeroize(namePayload);
                contact.setName(ByteUtils.codec.decodeString(namePayload));
            } else if (tag == this.contactPhoneTag) {
                byte phoneLength = buffer.get();
                Intrinsics.checkNotNullExpressionValue(buffer, "buffer");
                byte[] phonePayload = readTagPayload(phoneLength, buffer, "0xA3", data);
                contact.setPhoneNumber(ByteUtils.codec.decodeString(phonePayload));
                ProtocolBytes.zeroize(phonePayload);
            } else if (tag == this.contactSosTag) {
                byte sosLength = buffer.get();
                Intrinsics.checkNotNullExpressionValue(buffer, "buffer");
                byte[] sosPayload = readTagPayload(sosLength, buffer, "0xA4", data);
                boolean settingSos = false;
                if (ByteUtils.codec.decodeInt(sosPayload) == 1) {
                    settingSos = true;
                }
                ProtocolBytes.zeroize(sosPayload);
                contact.setSettingSOS(settingSos);
                // Whether SOS is supported comes from the stored settings for the command's
                // context, not from the record, and it is set only when an 0xA4 field is present.
                VpSpGetUtil spGetUtil = VpSpGetUtil.getVpSpVariInstance(this.mContext);
                Intrinsics.checkNotNullExpressionValue(spGetUtil, "VpSpGetUtil.getVpSpVariInstance(mContext)");
                contact.setSupportSOS(spGetUtil.isSupportSOSContactFunction());
            } else {
                // An unknown tag consumes only its own byte, so the byte after it is read as the
                // next tag.
                String.valueOf(tag);
            }
        }
        return contact;
    }

    /**
     * Serialises one contact for a plain add: the 0xA1 ID field, the 0xA2 name and 0xA3 phone
     * (fitted by padToLength to 20 and 22), and, only for contacts that support SOS, a three-byte
     * 0xA4 field. Here that 0xA4 field always carries 0, whatever isSettingSOS holds.
     */
    private final List<Byte> encodeContact(Contact contact) {
        LinkedList linkedList = new LinkedList();
        List<Byte> idBytes = PacketBuilder.Companion.encodeField(Integer.valueOf(contact.getContactID()), this.contactIdTag);
        List<Byte> nameBytes = PacketBuilder.Companion.encodeBytes(ProtocolBytes.padToLength(contact.getName(), 20), this.contactNameTag);
        List<Byte> phoneBytes = PacketBuilder.Companion.encodeBytes(ProtocolBytes.padToLength(contact.getPhoneNumber(), 22), this.contactPhoneTag);
        Integer sosValue = 0;
        encodeByteTag(sosValue, this.contactSosTag);
        linkedList.addAll(idBytes);
        linkedList.addAll(nameBytes);
        linkedList.addAll(phoneBytes);
        if (contact.isSupportSOS()) {
            linkedList.addAll(encodeByteTag(sosValue, this.contactSosTag));
        }
        // The size counts the three header bytes too, so a 50-byte body gives 53. addFirst runs in
        // reverse, so the record ends up as header tag, then lowByte of the size, then highByte.
        short size = (short) (linkedList.size() + 3);
        byte highByte = ProtocolBytes.highByte(size);
        byte lowByte = ProtocolBytes.lowByte(size);
        linkedList.addFirst(Byte.valueOf(highByte));
        linkedList.addFirst(Byte.valueOf(lowByte));
        linkedList.addFirst(Byte.valueOf(this.contactHeaderTag));
        return linkedList;
    }

    /**
     * Records go back to back with no separator; each record's own size field marks where it ends.
     */
    private final List<Byte> encodeContacts(List<Contact> list) {
        ArrayList<Byte> arrayList = new ArrayList<>();
        for (Contact contact : list) {
            arrayList.addAll(encodeContact(contact));
        }
        return arrayList;
    }

    /**
     * Same framing as encodeContactPackets, but for one contact with its real SOS flag and under
     * command code 6. The frame count is the size divided by 16, rounded up: a 45-byte record
     * gives 2 with remainder 13, so 3 frames numbered 1 to 3.
     */
    private final List<byte[]> encodeContactChunks(Contact contact) {
        ArrayList arrayList = new ArrayList();
        List<Byte> encoded = encodeContactWithSos(contact);
        int size = encoded.size();
        int remainder = size % 16;
        int count = size / 16;
        if (remainder != 0) {
            count++;
        }
        // The record always holds at least its three header bytes, so count is at least 1 here.
        if (1 <= count) {
            int index = 1;
            while (true) {
                arrayList.add(buildPacket(index, count, encoded, true));
                if (index == count) {
                    break;
                }
                index++;
            }
        }
        return arrayList;
    }

    /**
     * Cuts the records of all given contacts into 16-byte slices, one 20-byte frame each, under
     * code 1. An empty list gives no frames, since the size is then 0.
     */
    private final List<byte[]> encodeContactPackets(List<Contact> list) {
        ArrayList arrayList = new ArrayList();
        List<Byte> encoded = encodeContacts(list);
        int size = encoded.size();
        int remainder = size % 16;
        int count = size / 16;
        if (remainder != 0) {
            count++;
        }
        if (1 <= count) {
            int index = 1;
            while (true) {
                arrayList.add(buildPacketWithDefaults(this, index, count, encoded, false, 8, null));
                if (index == count) {
                    break;
                }
                index++;
            }
        }
        return arrayList;
    }

    /**
     * Works like encodeContact, except that the 0xA4 value is 1 when isSettingSOS is true and 0
     * otherwise. The field is still added only when the contact supports SOS.
     */
    private final List<Byte> encodeContactWithSos(Contact contact) {
        LinkedList linkedList = new LinkedList();
        List<Byte> idBytes = PacketBuilder.Companion.encodeField(Integer.valueOf(contact.getContactID()), this.contactIdTag);
        List<Byte> nameBytes = PacketBuilder.Companion.encodeBytes(ProtocolBytes.padToLength(contact.getName(), 20), this.contactNameTag);
        List<Byte> phoneBytes = PacketBuilder.Companion.encodeBytes(ProtocolBytes.padToLength(contact.getPhoneNumber(), 22), this.contactPhoneTag);
        List<Byte> sosBytes = encodeByteTag(Integer.valueOf(contact.isSettingSOS() ? 1 : 0), this.contactSosTag);
        linkedList.addAll(idBytes);
        linkedList.addAll(nameBytes);
        linkedList.addAll(phoneBytes);
        if (contact.isSupportSOS()) {
            linkedList.addAll(sosBytes);
        }
        short size = (short) (linkedList.size() + 3);
        byte highByte = ProtocolBytes.highByte(size);
        byte lowByte = ProtocolBytes.lowByte(size);
        linkedList.addFirst(Byte.valueOf(highByte));
        linkedList.addFirst(Byte.valueOf(lowByte));
        linkedList.addFirst(Byte.valueOf(this.contactHeaderTag));
        return linkedList;
    }

    /**
     * Joins the buffered reply frames into one byte array and parses every record found in it.
     */
    private final List<Contact> decodeContacts(List<byte[]> list) {
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(parseContacts(joinPackets(list)));
        return arrayList;
    }

    /**
     * Scans for the 0xA0 header byte, and any other byte, such as filler after the last record, is
     * skipped one at a time. A record that fails to parse is logged, and the scan goes on from
     * wherever the buffer stopped.
     */
    private final List<Contact> parseContacts(byte[] data) {
        ArrayList arrayList = new ArrayList();
        int length = data.length;
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.position() < length) {
            if (buffer.get() == this.contactHeaderTag) {
                try {
                    byte first = buffer.get();
                    byte second = buffer.get();
                    // The two bytes after the header give the record's size, its three header
                    // bytes included (see encodeContact).
                    int contactLength = ByteUtils.codec.decodeInt(first, second);
                    Intrinsics.checkNotNullExpressionValue(buffer, "buffer");
                    // Reads the rest of the record, its size minus the three header bytes, and
                    // parses those fields on their own.
                    byte[] payload = readTagPayload(contactLength - 3, buffer, "0xA0", data);
                    ProtocolBytes.zeroize(payload);
                    arrayList.add(parseContact(payload));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return arrayList;
    }

    // Orders the received frames by their index byte and joins their payload bytes.
    private final byte[] joinPackets(List<byte[]> list) {
        ArrayList<Byte> arrayList = new ArrayList<>();
        // Sorts the caller's list in place, so the packets buffer itself is reordered.
        CollectionsKt.sortWith(list, new PacketIndexComparator<>());
        Iterator<byte[]> iterator = list.iterator();
        while (iterator.hasNext()) {
            // Each frame contributes bytes 5 to 19, which is 15 bytes, so three frames join into
            // 45 bytes.
            for (Number number : kotlin.collections.ArraysKt.slice(iterator.next(), new IntRange(5, 19))) {
                arrayList.add(Byte.valueOf(number.byteValue()));
            }
        }
        return CollectionsKt.toByteArray(arrayList);
    }

    /**
     * Builds a three-byte field of tag, length 1 and the value's low byte. A null value throws
     * NullPointerException.
     */
    private final List<Byte> encodeByteTag(Integer value, byte tag) {
        byte[] bytes = new byte[3];
        bytes[0] = tag;
        bytes[1] = (byte) 1;
        if (value != null) {
            bytes[2] = ProtocolBytes.lowByte((short) value.intValue());
            return kotlin.collections.ArraysKt.toList(bytes);
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Hands each frame of the single contact to send, in frame order, with the same write response
     * for every frame.
     */
    @Override // com.evmero.protocol.BleCommand
    public void addContact(Contact contact, BluetoothClient bluetoothClient, String mac, BleWriteResponse bleWriteResponse) {
        Intrinsics.checkNotNullParameter(contact, "contact");
        Intrinsics.checkNotNullParameter(bluetoothClient, "client");
        Intrinsics.checkNotNullParameter(mac, "mac");
        super.addContact(contact, bluetoothClient, mac, bleWriteResponse);
        ArrayList<Contact> arrayList = new ArrayList<>();
        arrayList.add(contact);
        for (byte[] packet : encodeContactPackets(arrayList)) {
            send(packet, bluetoothClient, mac, bleWriteResponse);
        }
    }

    /**
     * Returns at once. A new thread adds the contacts one by one through addContact, 40 ms apart,
     * and each contact's reply comes back through handler on its own. The list is iterated on that
     * thread, so changing it meanwhile can break the loop.
     */
    @Override // com.evmero.protocol.BleCommand
    public void addContacts(List<Contact> list, BluetoothClient bluetoothClient, String mac, BleWriteResponse bleWriteResponse) {
        Intrinsics.checkNotNullParameter(list, "contacts");
        Intrinsics.checkNotNullParameter(bluetoothClient, "client");
        Intrinsics.checkNotNullParameter(mac, "mac");
        super.addContacts(list, bluetoothClient, mac, bleWriteResponse);
        new Thread(new Runnable() {
            @Override
            public final void run() {
                for (Contact contact : list) {
                    ContactCommand.this.addContact(contact, bluetoothClient, mac, bleWriteResponse);
                    SystemClock.sleep(40);
                }
            }
        }).start();
    }

    /**
     * Sends nothing when the contact does not support SOS. The flag that is sent comes from
     * contact.isSettingSOS(), while settingSos only goes to the base method.
     */
    @Override // com.evmero.protocol.BleCommand
    public void addSosContact(boolean settingSos, Contact contact, BluetoothClient bluetoothClient, String mac, BleWriteResponse bleWriteResponse) {
        Intrinsics.checkNotNullParameter(contact, "contact");
        Intrinsics.checkNotNullParameter(bluetoothClient, "client");
        Intrinsics.checkNotNullParameter(mac, "mac");
        super.addSosContact(settingSos, contact, bluetoothClient, mac, bleWriteResponse);
        if (contact.isSupportSOS()) {
            for (byte[] packet : encodeContactChunks(contact)) {
                send(packet, bluetoothClient, mac, bleWriteResponse);
            }
        }
    }

    /**
     * The device gets the low byte of the contact's ID in byte 2. The contact is remembered so
     * that the code-4 reply can remove it from the cache, and each call replaces the remembered
     * one, so a reply always acts on the latest call's contact.
     */
    @Override // com.evmero.protocol.BleCommand
    public void deleteContact(Contact contact, BluetoothClient bluetoothClient, String mac, BleWriteResponse bleWriteResponse) {
        Intrinsics.checkNotNullParameter(contact, "contact");
        Intrinsics.checkNotNullParameter(bluetoothClient, "client");
        Intrinsics.checkNotNullParameter(mac, "mac");
        super.deleteContact(contact, bluetoothClient, mac, bleWriteResponse);
        this.currentContact = contact;
        byte[] packet = new byte[20];
        packet[0] = 114;
        packet[1] = (byte) 4;
        packet[2] = ProtocolBytes.lowByte((short) contact.getContactID());
        send(packet, bluetoothClient, mac, bleWriteResponse);
    }

    /**
     * Returns at once, while a new thread deletes one contact every 100 ms through deleteContact.
     */
    @Override // com.evmero.protocol.BleCommand
    public void deleteContacts(List<Contact> list, BluetoothClient bluetoothClient, String mac, BleWriteResponse bleWriteResponse) {
        Intrinsics.checkNotNullParameter(list, "contacts");
        Intrinsics.checkNotNullParameter(bluetoothClient, "client");
        Intrinsics.checkNotNullParameter(mac, "mac");
        super.deleteContacts(list, bluetoothClient, mac, bleWriteResponse);
        new Thread(new Runnable() {
            @Override
            public final void run() {
                for (Contact contact : list) {
                    ContactCommand.this.deleteContact(contact, bluetoothClient, mac, bleWriteResponse);
                    SystemClock.sleep(100);
                }
            }
        }).start();
    }

    /**
     * Only the two contact IDs are used; all other contact data is ignored.
     */
    @Override // com.evmero.protocol.BleCommand
    public void moveContact(Contact from, Contact to, BluetoothClient bluetoothClient, String mac, BleWriteResponse bleWriteResponse) {
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(to, "to");
        Intrinsics.checkNotNullParameter(bluetoothClient, "client");
        Intrinsics.checkNotNullParameter(mac, "mac");
        super.moveContact(from, to, bluetoothClient, mac, bleWriteResponse);
        moveContactById(from.getContactID(), to.getContactID(), bluetoothClient, mac, bleWriteResponse);
    }

    @Override // com.evmero.protocol.BleCommand
    public void readContactPage(int page, BluetoothClient bluetoothClient, String mac, BleWriteResponse bleWriteResponse) {
        Intrinsics.checkNotNullParameter(bluetoothClient, "client");
        Intrinsics.checkNotNullParameter(mac, "mac");
        super.readContactPage(page, bluetoothClient, mac, bleWriteResponse);
        this.packets.clear(); // frames of an earlier unfinished read are dropped
        byte[] packet = new byte[20];
        packet[0] = 114;
        packet[1] = (byte) 2;
        packet[2] = ProtocolBytes.lowByte((short) page);
        packet[3] = ProtocolBytes.highByte((short) page);
        send(packet, bluetoothClient, mac, bleWriteResponse);
    }

    @Override // com.evmero.protocol.BleCommand
    public void setSosCallTimes(int times, BluetoothClient bluetoothClient, String mac, BleWriteResponse bleWriteResponse) {
        Intrinsics.checkNotNullParameter(bluetoothClient, "client");
        Intrinsics.checkNotNullParameter(mac, "mac");
        super.setSosCallTimes(times, bluetoothClient, mac, bleWriteResponse);
        byte[] packet = new byte[20];
        packet[0] = 114;
        packet[1] = 5;
        packet[2] = 1;
        packet[3] = (byte) times;
        send(packet, bluetoothClient, mac, bleWriteResponse);
    }

    @Override // com.evmero.protocol.BleCommand
    public void readSosCallTimes(BluetoothClient bluetoothClient, String mac, BleWriteResponse bleWriteResponse) {
        Intrinsics.checkNotNullParameter(bluetoothClient, "client");
        Intrinsics.checkNotNullParameter(mac, "mac");
        super.readSosCallTimes(bluetoothClient, mac, bleWriteResponse);
        byte[] packet = new byte[20];
        packet[0] = 114;
        packet[1] = 5;
        packet[2] = 2;
        send(packet, bluetoothClient, mac, bleWriteResponse);
    }

    /**
     * Each ID is sent as one byte, the source in byte 2 and the target in byte 3. Unlike
     * moveContact, this skips the base-class call.
     */
    public final void moveContactById(int fromId, int toId, BluetoothClient bluetoothClient, String mac, BleWriteResponse bleWriteResponse) {
        Intrinsics.checkNotNullParameter(bluetoothClient, "client");
        Intrinsics.checkNotNullParameter(mac, "mac");
        byte[] packet = new byte[20];
        packet[0] = 114;
        packet[1] = (byte) 3;
        packet[2] = ProtocolBytes.lowByte((short) fromId);
        packet[3] = ProtocolBytes.lowByte((short) toId);
        send(packet, bluetoothClient, mac, bleWriteResponse);
    }

    /**
     * Only local state changes: the cache empties and the pending delete target is forgotten, and
     * nothing is sent to the device.
     */
    public final void clearContacts() {
        this.contacts.clear();
        this.currentContact = null;
    }

    /**
     * Free slots out of a limit of 10, counted on the local cache only. It is 10 before any read
     * and goes negative if a read returned more than 10 contacts.
     */
    public final int remainingCapacity() {
        return 10 - this.contacts.size();
    }

    /**
     * Byte 1 of a reply is the request's command code and byte 2 a status or sub-command. A
     * finished branch calls one listener method, a missing listener throws
     * UninitializedPropertyAccessException, and null data or an unknown code does nothing beyond
     * the base handler.
     */
    @Override // com.evmero.protocol.BleCommand
    public void handler(byte[] data) {
        super.handler(data);
        if (data != null) {
            switch (data[1]) {
                case 1:
                    if (data[2] == (byte) 1) {
                        // On success, bytes 3 and 4 are decoded together into the result passed to
                        // the listener.
                        int result = ByteUtils.codec.decodeInt(data[3], data[4]);
                        IContactOptListener listener = this.contactOptListener;
                        if (listener != null) {
                            listener.onContactOptSuccess(EContactOpt.SETTING, result);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("contactOptListener");
                            throw null;
                        }
                    } else {
                        IContactOptListener listener = this.contactOptListener;
                        if (listener != null) {
                            listener.onContactOptFailed(EContactOpt.SETTING);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("contactOptListener");
                            throw null;
                        }
                    }
                case 2:
                    // A byte 2 of 0 is a failed read. Otherwise, bytes 3 and 4 both zero mean an
                    // empty page, byte 3 zero with byte 4 nonzero reports the same CRC, and any
                    // other reply is one frame of page data.
                    if (data[2] == (byte) 0) {
                        IContactOptListener listener = this.contactOptListener;
                        if (listener != null) {
                            listener.onContactReadFailed();
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("contactOptListener");
                            throw null;
                        }
                    } else if (data[3] == (byte) 0 && data[4] != (byte) 0) {
                        IContactOptListener listener = this.contactOptListener;
                        if (listener != null) {
                            listener.onContactReadASSameCRC();
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("contactOptListener");
                            throw null;
                        }
                    } else if (data[3] == (byte) 0 && data[4] == (byte) 0) {
                        IContactOptListener listener = this.contactOptListener;
                        if (listener != null) {
                            listener.onContactReadSuccess(new ArrayList<>());
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("contactOptListener");
                            throw null;
                        }
                    } else {
                        // The read request empties the buffer (readContactPage); frames may come
                        // in any order, and decoding waits until all of them are in.
                        this.packets.add(data);
                        // Byte 4 is read unsigned as the total frame count: with a total of 3, the
                        // first two frames return here and the third triggers decoding. Frames of
                        // a finished read stay in packets until the next readContactPage.
                        if (this.packets.size() < (data[4] & 0xFF)) {
                            return;
                        }
                        List<Contact> decoded = decodeContacts(this.packets);
                        // The cache is replaced whole, so contacts from an earlier page are
                        // dropped.
                        this.contacts.clear();
                        this.contacts.addAll(decoded);
                        IContactOptListener listener = this.contactOptListener;
                        if (listener != null) {
                            listener.onContactReadSuccess(this.contacts);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("contactOptListener");
                            throw null;
                        }
                    }
                case 3:
                    if (data[2] == (byte) 1) {
                        int result = ByteUtils.codec.decodeInt(data[3], data[4]);
                        IContactOptListener listener = this.contactOptListener;
                        if (listener != null) {
                            listener.onContactOptSuccess(EContactOpt.MOVE, result);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("contactOptListener");
                            throw null;
                        }
                    } else {
                        IContactOptListener listener = this.contactOptListener;
                        if (listener != null) {
                            listener.onContactOptFailed(EContactOpt.MOVE);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("contactOptListener");
                            throw null;
                        }
                    }
                case 4:
                    if (data[2] == (byte) 1) {
                        int result = ByteUtils.codec.decodeInt(data[3], data[4]);
                        // Removes every cached contact whose ID equals the remembered one; when
                        // none is remembered, only the listener is told.
                        final Contact contact = this.currentContact;
                        if (contact != null) {
                            this.contacts.removeIf(new ContactIdPredicate<>(contact));
                        }
                        IContactOptListener listener = this.contactOptListener;
                        if (listener != null) {
                            listener.onContactOptSuccess(EContactOpt.DELETE, result);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("contactOptListener");
                            throw null;
                        }
                    } else {
                        IContactOptListener listener = this.contactOptListener;
                        if (listener != null) {
                            listener.onContactOptFailed(EContactOpt.DELETE);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("contactOptListener");
                            throw null;
                        }
                    }
                case 5:
                    if (data[2] == (byte) 1) {
                        // Sub-command 1 is the set reply: a byte 3 of 1 means success, and byte 4
                        // is passed on as the times value.
                        if (data[3] == (byte) 1) {
                            byte times = data[4];
                            ISOSCallTimesListener listener = this.sosCallTimeListener;
                            if (listener != null) {
                                listener.onSOSCallTimesSettingSuccess(times);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("sosCallTimeListener");
                                throw null;
                            }
                        } else {
                            ISOSCallTimesListener listener = this.sosCallTimeListener;
                            if (listener != null) {
                                listener.onSOSCallTimesSettingFailed();
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("sosCallTimeListener");
                                throw null;
                            }
                        }
                    } else if (data[2] == (byte) 2) {
                        // Sub-command 2 is the read reply: bytes 4, 5 and 6 reach the listener as
                        // the current, minimum and maximum counts. Any other sub-command is
                        // ignored.
                        if (data[3] == (byte) 1) {
                            byte times = data[4];
                            byte minTimes = data[5];
                            byte maxTimes = data[6];
                            ISOSCallTimesListener listener = this.sosCallTimeListener;
                            if (listener != null) {
                                listener.onSOSCallTimesReadSuccess(times, minTimes, maxTimes);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("sosCallTimeListener");
                                throw null;
                            }
                        } else {
                            ISOSCallTimesListener listener = this.sosCallTimeListener;
                            if (listener != null) {
                                listener.onSOSCallTimesReadFailed();
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("sosCallTimeListener");
                                throw null;
                            }
                        }
                    } else {
                        return;
                    }
                case 6:
                    // Reply to addSosContact frames, with the same success and failure layout as
                    // code 1.
                    if (data[2] == (byte) 1) {
                        int result = ByteUtils.codec.decodeInt(data[3], data[4]);
                        IContactOptListener listener = this.contactOptListener;
                        if (listener != null) {
                            listener.onContactOptSuccess(EContactOpt.SETTING_SOS, result);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("contactOptListener");
                            throw null;
                        }
                    } else {
                        IContactOptListener listener = this.contactOptListener;
                        if (listener != null) {
                            listener.onContactOptFailed(EContactOpt.SETTING_SOS);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("contactOptListener");
                            throw null;
                        }
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
