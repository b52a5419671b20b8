package air.com.aenetworks.duckred.google;

/**
 * Prints the app version name.
 *
 */
public class GetVersionCode
{
	/**
	 * The version is hard-coded here rather than read from the installed package.
	 */
	public static void main(String[] args) {
        System.out.println("1.4.18");
    }
}
