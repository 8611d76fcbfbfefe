// Stand-in for AgentWeb (with its AgentBuilder b_2 and PreAgentWeb d_2): a real WebView placed in the given parent, with the given client and JS objects.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import java.util.Map;

import d.l.a.c0;
import d.l.a.e0;
import d.l.a.o0;
import d.l.a.v;
import d.l.a.v0;
import d.l.a.w;
import d.l.a.w0;
import d.l.a.x;
import d.l.a.y;

public class AgentWeb {
    private final b_2 builder;
    private final e0 indicator;
    /** Web creator (holds the WebView). */
    public v c;
    /** Back handler, made on first use. */
    public x i;
    /** URL loader. */
    public v0 p;
    /** Life cycle. */
    public w q;
    /** Full-screen video. */
    public c0 r;
    /** Back interceptor. */
    public y y;

    public AgentWeb(b_2 builder, Object unused) {
        this.builder = builder;
        WebView webView = new WebView(builder.fragment.requireActivity());
        builder.b.addView(webView, builder.g);
        if (builder.h != null) {
            webView.setWebViewClient(builder.h);
        }
        c = new v(webView);
        p = new v0(webView);
        q = new w(webView);
        r = new w0();
        indicator = new e0(null); // no progress indicator: the one caller closes it
    }

    public static b_2 a(Fragment fragment) {
        return new b_2(fragment);
    }

    /** Indicator controller; its indicator is null when the indicator is closed. */
    public e0 a() {
        return indicator;
    }

    public static class b_2 {
        final Fragment fragment;
        /** Parent. */
        public ViewGroup b;
        /** Indicator enabled. */
        public boolean f = true;
        /** Layout params in the parent. */
        public ViewGroup.LayoutParams g;
        /** WebViewClient. */
        public o0 h;
        /** Indicator colour. */
        public int j;
        /** Web settings. */
        public d.l.a.a k;
        /** Indicator height. */
        public int o;
        /** JS objects by name. */
        public ArrayMap<String, Object> p;
        /** 1: built in a fragment. */
        public int D = 1;

        b_2(Fragment fragment) {
            this.fragment = fragment;
        }
    }

    public static class d_2 {
        public final AgentWeb a_4;
        /** Ready. */
        public boolean b_4;

        public d_2(AgentWeb agentWeb) {
            a_4 = agentWeb;
        }

        /** Ready: applies the settings and the JS objects. */
        public d_2 a() {
            if (!b_4) {
                WebView webView = a_4.c.k;
                if (a_4.builder.k != null) {
                    a_4.builder.k.a(webView);
                }
                if (a_4.builder.p != null) {
                    for (Map.Entry<String, Object> entry : a_4.builder.p.entrySet()) {
                        webView.addJavascriptInterface(entry.getValue(), entry.getKey());
                    }
                }
                b_4 = true;
            }
            return this;
        }
    }
}
