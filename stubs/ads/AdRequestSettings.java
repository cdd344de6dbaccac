// Stand-in for the ads SDK's request configuration: holds the test device ids.
package ads;

import java.util.List;

public class AdRequestSettings {

    private final List<String> testDeviceIds;

    private AdRequestSettings(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }

    public static class Builder {

        private List<String> testDeviceIds;

        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            this.testDeviceIds = testDeviceIds;
            return this;
        }

        public AdRequestSettings build() {
            return new AdRequestSettings(testDeviceIds);
        }
    }
}
