// Stand-in for GalleryFinal's feature switches (cn.finalteam.galleryfinal.FunctionConfig): the stand-in
// picker offers no camera, crop, edit, rotate or preview, so the options are taken and none is kept.
package cn.finalteam.galleryfinal;

public class FunctionConfig {

    public static class Builder {
        public Builder setEnableCamera(boolean v) { return this; }
        public Builder setEnableEdit(boolean v) { return this; }
        public Builder setEnableCrop(boolean v) { return this; }
        public Builder setEnableRotate(boolean v) { return this; }
        public Builder setCropSquare(boolean v) { return this; }
        public Builder setForceCrop(boolean v) { return this; }
        public Builder setForceCropEdit(boolean v) { return this; }
        public Builder setEnablePreview(boolean v) { return this; }
        public Builder setCropWidth(int v) { return this; }
        public Builder setCropHeight(int v) { return this; }

        public FunctionConfig build() {
            return new FunctionConfig();
        }
    }
}
