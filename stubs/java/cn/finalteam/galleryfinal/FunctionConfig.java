// Stand-in for GalleryFinal's feature switches (cn.finalteam.galleryfinal.FunctionConfig): the options are
// kept as set; the stand-in picker offers no camera, crop, edit, rotate or preview, so none is acted on.
package cn.finalteam.galleryfinal;

public class FunctionConfig {
    final boolean enableCamera, enableEdit, enableCrop, enableRotate, cropSquare, forceCrop, forceCropEdit, enablePreview;
    final int cropWidth, cropHeight;

    private FunctionConfig(Builder b) {
        enableCamera = b.enableCamera;
        enableEdit = b.enableEdit;
        enableCrop = b.enableCrop;
        enableRotate = b.enableRotate;
        cropSquare = b.cropSquare;
        forceCrop = b.forceCrop;
        forceCropEdit = b.forceCropEdit;
        enablePreview = b.enablePreview;
        cropWidth = b.cropWidth;
        cropHeight = b.cropHeight;
    }

    public static class Builder {
        private boolean enableCamera, enableEdit, enableCrop, enableRotate, cropSquare, forceCrop, forceCropEdit, enablePreview;
        private int cropWidth, cropHeight;

        public Builder setEnableCamera(boolean v) { enableCamera = v; return this; }
        public Builder setEnableEdit(boolean v) { enableEdit = v; return this; }
        public Builder setEnableCrop(boolean v) { enableCrop = v; return this; }
        public Builder setEnableRotate(boolean v) { enableRotate = v; return this; }
        public Builder setCropSquare(boolean v) { cropSquare = v; return this; }
        public Builder setForceCrop(boolean v) { forceCrop = v; return this; }
        public Builder setForceCropEdit(boolean v) { forceCropEdit = v; return this; }
        public Builder setEnablePreview(boolean v) { enablePreview = v; return this; }
        public Builder setCropWidth(int v) { cropWidth = v; return this; }
        public Builder setCropHeight(int v) { cropHeight = v; return this; }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
