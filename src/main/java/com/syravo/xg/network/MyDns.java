/*
 * Resolves host names for OkHttp with IPv4 addresses placed before IPv6 ones, and on an
 * unknown-host error resets the API base URL from stored settings and tries once more.
 */
package com.syravo.xg.network;

import android.text.TextUtils;

import com.syravo.xg.manager.UserSpreManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public class MyDns implements Dns {
    /**
     * Starts at -1, becomes 0 on the first retry and is never reset, so each instance retries at
     * most once in its lifetime.
     */
    private int lookupTime = -1;

    @Override
    public List<InetAddress> lookup(String s) {
        List<InetAddress> inetAddressesList = new ArrayList<>();
        if (!TextUtils.isEmpty(s)) {
            try {
                InetAddress inetAddress[] = InetAddress.getAllByName(s);
                for (InetAddress address : inetAddress) {
                    if (address instanceof Inet4Address) {
                        // Inserting at index 0 reverses the IPv4 order: resolved [v4a, v6a, v4b]
                        // becomes [v4b, v4a, v6a].
                        inetAddressesList.add(0, address);
                    } else {
                        inetAddressesList.add(address);
                    }
                }
                return inetAddressesList;
            } catch (Exception e) {
                if (e instanceof UnknownHostException) {
                    if (lookupTime < 0) {
                        lookupTime = lookupTime + 1;
                        String currentUrl = UserSpreManager.getInstance().getBaseUrl();
                        ApiClient.Instanse().setBaseUrl(currentUrl);
                        return lookup(s);
                    }
                }
            }
        }
        // Reached for an empty host or a failed lookup that gets no retry, giving an empty list.
        return inetAddressesList;
    }
}
