/*
 * Fixed angle values in degrees. The private constructor limits instances to the four static ones,
 * and only ZERO is public.
 */
package app.player2;

public class Rotation {

    public static Rotation ZERO = new Rotation(0);
    private static Rotation D90 = new Rotation(90);
    private static Rotation D180 = new Rotation(180);
    private static Rotation D270 = new Rotation(270);

    private int degrees;

    private Rotation(int degrees) {
        this.degrees = degrees;
    }
    
    public int getDegrees() {
        return degrees;
    }
}
