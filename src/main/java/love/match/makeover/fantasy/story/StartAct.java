/*
 * Launch screen that opens the game activity whether initialization succeeds or fails.
 */
package love.match.makeover.fantasy.story;

import com.common.common.UserApp;

import launch.BaseStartAct;

public class StartAct extends BaseStartAct
{
    @Override
    public void initSuccess()
    {
        UserApp.startActivityNoAnima(StartAct.this, GameAct.class, true,null);
    }

    @Override
    public void initFail()
    {

        // On failure, the launch is skipped if this screen is already closing.
        if(isFinishing()){
            return;
        }
        UserApp.startActivityNoAnima(StartAct.this, GameAct.class, true,null);
    }
}
