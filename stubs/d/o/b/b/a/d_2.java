// Stand-in for the holder of a log switch and a log folder that BddApplication sets (from an unidentified library); nothing reads them.
package d.o.b.b.a;

public class d_2 {
    public static boolean b;
    public static String a_4;
}
