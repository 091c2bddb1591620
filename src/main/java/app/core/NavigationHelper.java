package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import net.oxizen.json.IJSONObjectListener;
import net.oxizen.json.LoaderListenerForJSON;
import net.oxizen.loader.Uloader;

import sam.myanycar.samsungFire.FullWeb;
import sam.myanycar.samsungFire.MidWeb;
import sam.myanycar.samsungFire.provide.Uinfo;

/*
 * Helper methods for opening screens and loading JSON from the server.
 */
public class NavigationHelper
{
    public static void openFullWeb(String urlString, String fullTitle, Context context) // Open the FULLWEB with the given url and title
    {
        Intent fullWeb = new Intent(context, FullWeb.class);
        fullWeb.putExtra(CryptoUtil.unmaskText(""), fullTitle);
        fullWeb.putExtra(DateHelper.unmaskText(""), urlString);
        context.startActivity(fullWeb);
    }

    public static void openMidWeb(String urlString, String isCert, String midTitle, Context context)
    {
        Intent midWeb = new Intent(context, MidWeb.class);
        midWeb.putExtra(DateHelper.unmaskText(""), isCert);
        midWeb.putExtra(CryptoUtil.unmaskText(""), urlString);
        midWeb.putExtra(DateHelper.unmaskText(""), midTitle);
        context.startActivity(midWeb);
    }

    public static void openView(String urlString, Context context) // Opens the given url with an intent.
    {
        Intent phoneDialer = new Intent(DateHelper.unmaskText(""), Uri.parse(urlString));
        context.startActivity(phoneDialer);
    }

    public static void fetchJson(IJSONObjectListener jsonListener)
    {
        Uloader.LOAD(Uloader.ARG().STR().url(Uinfo.URL_ROOT + CryptoUtil.unmaskText("")).listener(new LoaderListenerForJSON(jsonListener)));
    }

    public static void fetchJsonAt(IJSONObjectListener jsonListener)
    {
        Uloader.LOAD(Uloader.ARG().STR().url(Uinfo.URL_ROOT + DateHelper.unmaskText("")).listener(new LoaderListenerForJSON(jsonListener)));
    }

    public static void fetchJsonRoot(IJSONObjectListener jsonListener)
    {
        Uloader.LOAD(Uloader.ARG().STR().url(Uinfo.URL_ROOT + CryptoUtil.unmaskText("")).listener(new LoaderListenerForJSON(jsonListener)));
    }

    public static String xorDecodeB(String s) {
        int n;
        char[] arc = new char[s.length()];
        int n2 = n = arc.length - 1;
        while (n2 >= 0) {
            int n3 = n2 - 1;
            arc[n2] = (char) (s.charAt(n2) ^ 56);
            if (n3 < 0) {
                break;
            }
            n2 = n3 - 1;
            arc[n3] = (char) (s.charAt(n3) ^ 95);
        }
        return new String(arc);
    }

}
