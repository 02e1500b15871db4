package parser;

import com.adv.ortb.video.parser.exception.AdException;

import media.MediaFile;

public class ParseResult {
    private MediaFile[] mediaFiles;
    private AdException error;

    public ParseResult(MediaFile[] files) {
        mediaFiles = files;
    }

    public MediaFile[] getMediaFiles() {
        return mediaFiles;
    }

    public boolean hasError() {
        return error != null;
    }

    public AdException getError() {
        return error;
    }

    public ParseResult(AdException err) {
        error = err;
    }
}
