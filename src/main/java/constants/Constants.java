package constants;

public final class Constants {
}
