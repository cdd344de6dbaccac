// Stand-in for the ads SDK's initialization status; it carries nothing.
package adsinit;

public class InitStatus {
}
