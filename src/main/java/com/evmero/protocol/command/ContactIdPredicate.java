/*
 * Predicate for the delete reply: it matches contacts whose ID equals that of the contact given at
 * construction, and its type parameter is not used.
 */
package com.evmero.protocol.command;

import com.evmero.protocol.model.datas.Contact;

import java.util.function.Predicate;

import kotlin.jvm.internal.Intrinsics;

public final class ContactIdPredicate<T> implements Predicate<Contact> {
    public final Contact currentContact;

    public ContactIdPredicate(Contact contact) {
        this.currentContact = contact;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Contact contact) {
        Intrinsics.checkNotNullParameter(contact, "ctt");
        return this.currentContact.getContactID() == contact.getContactID();
    }
}
