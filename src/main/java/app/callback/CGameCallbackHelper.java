/* The helper for C games: the same delivery as the default one. */
package app.callback;

public class CGameCallbackHelper extends DefaultGameCallbackHelper {
}
