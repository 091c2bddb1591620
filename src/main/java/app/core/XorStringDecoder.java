package app.core;

public final class XorStringDecoder {

    public static String xorDecodeA(String x) {
        char[] j = new char[x.length()];
        int n = j.length - 1;
        while (n >= 0) {
            int i = n - 1;
            j[n] = (char) (x.charAt(n) ^ 88);
            if (i >= 0) {
                int nn = i - 1;
                j[i] = (char) (x.charAt(i) ^ 7);
                n = nn;
            } else {
                break;
            }
        }
        return new String(j);
    }
}
