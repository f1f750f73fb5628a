package app.ui;

import java.util.Hashtable;

import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class HostAndPort {
    private final String host;
    private final int port;

    private HostAndPort(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return GenUtil.qo(this.host);
    }

    public int getPort() {
        return this.port;
    }

    public static HostAndPort fromString(String ip) {
        if(ip == null) {
            return null;
        } else {
            String[] astring = GenUtil.qh(ip, StringProvider.wh());
            if (GenUtil.no(ip, StringProvider.kc())) {
                int i = GenUtil.nf(ip, StringProvider.qh());
                if (i > 0) {
                    String s = GenUtil.od(ip, 1, i);
                    String s1 = GenUtil.nd(GenUtil.oc(ip, i + 1));
                    if (GenUtil.no(s1, StringProvider.wh()) && GenUtil.oe(s1) > 0) {
                        s1 = GenUtil.oc(s1, 1);
                        astring = new String[]{s, s1};
                    } else {
                        astring = new String[]{s};
                    }
                }
            }

            if (astring.length > 2) {
                astring = new String[]{ip};
            }

            String ip2 = astring[0];
            int field = astring.length > 1?parseIntOrDefault(astring[1], 25565):25565;
            if(field == 25565) { //Default Port
                String[] service = lookupSrv(ip2);
                ip2 = service[0];
                field = parseIntOrDefault(service[1], 25565);
            }
            return new HostAndPort(ip2, field);
        }
    }

    private static String[] lookupSrv(String ip) {
        try {
            StringProvider.hdb();
            GenUtil.e(StringProvider.hdb());
            Hashtable<String, String> hashtable = new Hashtable();
            GenUtil.ao(hashtable, StringProvider.hdx(), StringProvider.hdb());
           GenUtil.ao(hashtable, StringProvider.hdl(), StringProvider.hdk());
           GenUtil.ao(hashtable, StringProvider.hdf(), StringProvider.hdn());
            DirContext dirContext = new InitialDirContext(hashtable);
            Attributes attributes = GenUtil.ai(dirContext, GenUtil.s(GenUtil.m(new StringBuilder(StringProvider.hdq()), ip)), new String[]{StringProvider.hdv()});
            String[] astring = GenUtil.ab(GenUtil.xq(GenUtil.ar(GenUtil.aj(attributes, StringProvider.hdm()))), StringProvider.ov(), 4);
            return new String[]{astring[3], astring[2]};
        } catch (Throwable throwable) {
            return new String[]{ip, GenUtil.ax(25565)};
        }
    }


    private static int parseIntOrDefault(String value, int defaultValue) {
        try {
            return GenUtil.sp(GenUtil.nd(value));
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
