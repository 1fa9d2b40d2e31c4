package me.furnace.manager;

/**
 * Chainable setter over a fresh IFurnace built from the given ID. Each u_ method stores its
 * argument under one fixed key and returns this.
 */
public class IIIFurnace {
	private IFurnace f;

	public IIIFurnace(final IFurnaceID iFurnaceID) {
		f = new IFurnace(iFurnaceID);
	}

	public IIIFurnace u_s(final Object s) {
		f.set("SMELTING", s);
		return this;
	}

	public IIIFurnace u_b(final Object s) {
		f.set("BURNING", s);
		return this;
	}

	public IIIFurnace u_ct(final Object s) {
		f.set("COOKTIME", s);
		return this;
	}

	public IIIFurnace u_bt(final Object s) {
		f.set("BURNTIME", s);
		return this;
	}

	public IIIFurnace u_cf(final Object s) {
		f.set("C_FUEL", s);
		return this;
	}

	public IIIFurnace u_cr(final Object s) {
		f.set("C_RESULT", s);
		return this;
	}

	public IIIFurnace u_cs(final Object s) {
		f.set("C_SMELTING", s);
		return this;
	}

	public IIIFurnace u_lf(final Object s) {
		f.set("L_FUEL", s);
		return this;
	}

	public IIIFurnace u_lr(final Object s) {
		f.set("L_RESULT", s);
		return this;
	}

	public IIIFurnace u_ls(final Object s) {
		f.set("L_SMELTING", s);
		return this;
	}
}
