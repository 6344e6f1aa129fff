/*
 * Resolves hostnames for OkHttp through an HttpDns service first, and falls back to the system
 * resolver when that service returns no IP for the host. getInstance creates one instance lazily
 * with the first Context passed. Later calls return that same instance whatever context they pass.
 */
package com.hh.fanliwang.network;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public class OkHttpDns implements Dns {

    private static OkHttpDns instance=null;
    private static final Dns SYSTEM = Dns.SYSTEM;

    HttpDnsService httpdns;

    private OkHttpDns(Context context){
        httpdns = HttpDns.getService(context, "YOUR_HTTPDNS_ACCOUNT_ID");
    }

    public static OkHttpDns getInstance(Context context){
        if(instance==null){
            instance=new OkHttpDns(context);
        }
        return instance;
    }



    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        Log.e("OkHttpDns","hostname:"+hostname);

        String ip=httpdns.getIpByHostAsync(hostname);
        if (ip!=null){
            // For an IP literal, getAllByName only parses the text and makes no further DNS query,
            // so this yields a one-element list.
            List<InetAddress> inetAddresses=Arrays.asList(InetAddress.getAllByName(ip));
            Log.e("OkHttpDns","inetAddresses:"+inetAddresses);
            return inetAddresses;
        }

        return SYSTEM.lookup(hostname);
    }
}
