// Stand-in for google-api-client-android's GoogleAccountCredential (Android-only, not on Maven
// Central here; its real token comes from Play services' GoogleAuthUtil, a sign-in service).
// A plain stand-in: it keeps the selected account and signs each Drive request with a bearer
// token made from that account and the scopes, so the (local) Drive server sees who calls.
package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

import java.util.ArrayList;
import java.util.Collection;

public class GoogleAccountCredential implements HttpRequestInitializer {
    private final Context context;
    private final String scope;
    private Account selectedAccount;

    private GoogleAccountCredential(Context context, String scope) {
        this.context = context;
        this.scope = scope;
    }

    public static GoogleAccountCredential usingOAuth2(Context context, Collection<String> scopes) {
        return new GoogleAccountCredential(context, "oauth2: " + String.join(" ", new ArrayList<>(scopes)));
    }

    public GoogleAccountCredential setSelectedAccount(Account account) {
        this.selectedAccount = account;
        return this;
    }

    public Account getSelectedAccount() {
        return selectedAccount;
    }

    public String getSelectedAccountName() {
        return selectedAccount == null ? null : selectedAccount.name;
    }

    /** The stand-in token: the account name and scope, as the sign-in service would vouch for them. */
    public String getToken() {
        return Integer.toHexString((getSelectedAccountName() + "|" + scope).hashCode());
    }

    @Override
    public void initialize(HttpRequest request) {
        request.getHeaders().setAuthorization("Bearer " + getToken());
    }
}
