// Stand-in for the ads SDK's initialization callback.
package adsinit;

public interface InitCompleteListener {
    void onInitComplete(InitStatus status);
}
