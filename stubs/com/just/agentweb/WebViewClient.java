// Stand-in for AgentWeb's WebViewClient (com.just.agentweb, not served): AgentWeb's client is a
// middleware over android.webkit.WebViewClient; here it is that client itself.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
