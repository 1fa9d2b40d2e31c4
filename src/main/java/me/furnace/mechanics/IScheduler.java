package me.furnace.mechanics;

import java.util.Arrays;

import me.furnace.main.PortableFurnace;
import me.furnace.manager.IFurnace;
import me.furnace.manager.IFurnaceID;
import me.furnace.manager.IFurnaceMaterial;
import me.furnace.manager.IFurnaceWriter;
import me.furnace.utils.XMaterial;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

/**
 * Repeating task that advances every online player's portable furnaces by one step per server
 * tick, and closes an open furnace view when the use permission is gone.
 */
public class IScheduler{
    /**
     * Holds the handle of the most recently started timer, so building another IScheduler replaces
     * this reference.
     */
    public static BukkitTask T;
    public IScheduler(boolean start, boolean debug){
        // Runs on the main thread with a one tick delay and a one tick period, so burn and cook
        // times count down in ticks.
        T = PortableFurnace.SC.runTaskTimer(PortableFurnace.P, new Runnable() {
            @Override
            public void run() {
                for (Player pl : PortableFurnace.S.getOnlinePlayers()){
                    // The lookup uses the lower-cased name, so DATABASE_N entries are expected
                    // under lower-cased keys.
                    String NAME = pl.getName().toLowerCase();
                    if (IFurnace.DATABASE_N.containsKey(NAME)){
                        /* The furnaces are only processed while the user hasn't a furnace opened in an inventory */
                        if (!IFurnace.OPEN_INV.contains(pl)){
                            if (pl.hasPermission(PortableFurnace.M1.perm("use"))){
                                for (int num : IFurnace.DATABASE_N.get(NAME)) {
                                    /* Create objects */
                                    IFurnaceID id = new IFurnaceID(pl, num);
                                    // Fresh objects are built for every furnace on every tick, so
                                    // each run reads the current stored state through IFurnace and
                                    // writes it back through IFurnaceWriter.
                                    IFurnace furnace = new IFurnace(id);
                                    IFurnaceWriter w = new IFurnaceWriter(id);

                                    /* Run the furnace mechanics */
                                    new FurnaceMechanics().process(pl, id, furnace, w, num);
                                }
                            }

                        /* User has portable furnace opened in inventory */
                        } else {
                            /* Player may have taken the permission while using the furnace */
                            if (!pl.hasPermission(PortableFurnace.M1.perm("use"))){
                                String TITLE = PortableFurnace.CO1.getMsg("title", pl);
                                String SUB = PortableFurnace.CO1.getMsg("noperm", pl);

                                pl.closeInventory();
                                PortableFurnace.M1.sendEffect(pl, "noperm");
                                PortableFurnace.V.title_send(pl, TITLE, SUB);
                            }
                        }
                    }
                }
            }
        }, 1, 1);
        PortableFurnace.U.debug("&aSchedulers have been started, ready for use.");
    }

    private class FurnaceMechanics{
        public FurnaceMechanics(){
        }

        /**
         * One tick of a single furnace. FI is a snapshot read before any write, so a decrement
         * made here is only seen on the next tick. With burn time 3 the ticks go 3 to 2, 2 to 1
         * and 1 to 0, and only on the fourth tick, reading 0, does the furnace refuel or reset.
         */
        private void process(Player PL, IFurnaceID ID, IFurnace FI, IFurnaceWriter W, int NUM){
            if (FI != null && W != null){
                if (FI.BURNING){
                    if (FI.BURN_TIME > 0){
                        W.u_bt(FI.BURN_TIME - 1);
                    }

                    // Cook time is only handled by the else branches below, so it does not advance
                    // on a tick whose snapshot shows burn time 0.
                    if (FI.BURN_TIME == 0){
                        if (FI.SMELTING){
                            /* Gets the value of the fuel itemstack */
                            Object fl = FI.MAP.get("L_FUEL");

                            /* Null if no fuel in the furnace */
                            if (fl == null){
                                /* Create objects*/
                                String NF = PortableFurnace.M1.msgVars(ID, "furnace_nofuel_m", NUM);
                                PL.sendMessage(NF);

                                /* Sound effect */
                                PortableFurnace.M1.sendEffect(PL, "end_smelting");

                                /* Set default values */
                                W.u_s(false).u_b(false).u_bt(0).u_ct(0).u_lf(null).u_cf(null).u_cr(null).u_cs(null);

                            /* There is fuel in the furnace. Continue smelting items */
                            } else {
                                /* Create objects */
                                int b_time = new IFurnaceMaterial(fl).BURN_TIME;
                                // One fuel item is consumed per refuel. With 5 coal, 4 remain.
                                // With 1 coal, 0 remain and the fuel slot is cleared.
                                int b_amount = PortableFurnace.M1.amountFromObject(fl) - 1;

                                if (b_amount > 0){
                                    fl = PortableFurnace.M1.amountToObject(fl, b_amount);
                                } else {
                                    fl = null;
                                }

                                // The new burn time comes from the type of fuel just consumed, not
                                // from the remaining stack.
                                W.u_b(true).u_bt(b_time).u_lf(fl);
                            }

                        /* Burn time is over and nothing is smelting, reset the furnace */
                        } else {
                            /* Sound effect */
                            PortableFurnace.M1.sendEffect(PL, "end_smelting");

                            W.u_s(false).u_b(false).u_bt(0).u_ct(0).u_cs(null).u_cr(null).u_cf(null);
                        }

                    /* Smelting mechanic */
                    } else if (FI.SMELTING && FI.COOK_TIME > 0){
                        W.u_ct(FI.COOK_TIME - 1);

                    /* Cook time is over, move the smelted item to the result */
                    } else if (FI.SMELTING && FI.COOK_TIME == 0){
                        /* Create objects */
                        Object rs = FI.MAP.get("L_RESULT");
                        Object sm = FI.MAP.get("L_SMELTING");

                        int sm_a = PortableFurnace.M1.amountFromObject(sm);
                        int rs_a = PortableFurnace.M1.amountFromObject(rs);

                        /* Action bar message */
                        String DONE_SM = PortableFurnace.M1.msgVars(ID, "furnace_smelting_done_m", NUM);

                        // An empty result slot starts at one item of whatever the smelting
                        // material yields.
                        if (rs == null){
                            XMaterial m = new IFurnaceMaterial(sm).RESULT;
                            rs = Arrays.asList(m.name(), 1);
                        } else {
                            rs_a++;
                            rs = PortableFurnace.M1.amountToObject(rs, rs_a);
                            W.u_lr(rs);
                        }

                        /* After item is done smelting */
                        if (sm_a == 1){
                            // The last input item was used up, so smelting stops and the input
                            // slot is cleared.
                            W.u_s(false).u_ct(0).u_ls(null).u_lr(rs).u_cs(null).u_cr(null);

                        /* Items are left to smelt */
                        } else {
                            sm_a--;
                            sm = PortableFurnace.M1.amountToObject(sm, sm_a);

                            // Smelting only continues while the result stack is under 64. A result
                            // of 62 grows to 63 and goes on, while 63 grows to 64 and pauses here.
                            if (rs_a < 64){
                                W.u_s(true).u_ct(FI.COOK_TIME_DEFAULT).u_ls(sm).u_lr(rs);

                            /* Result's amount reached 64 or higher. Player have to clear the result slot */
                            } else {
                                /* Send the furnace_clearslot_m message */
                                String CS = PortableFurnace.M1.msgVars(ID, "furnace_clearslot_m", NUM);
                                PL.sendMessage(CS);

                                // The remaining input is kept and smelting stops until the player
                                // empties the result slot.
                                W.u_s(false).u_ct(0).u_ls(sm).u_lr(rs).u_cs(null).u_cr(null);
                            }
                        }

                        /* Send action bar message */
                        PortableFurnace.V.actionbar_send(PL, DONE_SM);

                        /* Play sound effect */
                        PortableFurnace.M1.sendEffect(PL, "done_smelting");
                    }
                }

            /* FI or W objects are null */
            } else {
                return;
            }
        }
    }
}
