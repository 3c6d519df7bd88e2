package com.example.common.utils.ninepatch;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class Div implements Externalizable {
	public int start;
	public int end;

	public Div() {
		// Required by Externalizable
	}

	@Override
	public final void readExternal(ObjectInput input) throws IOException,
			ClassNotFoundException {
		// Reads start then end, matching writeExternal's order; each is one unsigned byte, so
		// values 0-255 round-trip.
		start = input.readUnsignedByte();
		end = input.readUnsignedByte();
	}

	@Override
	public final void writeExternal(ObjectOutput output) throws IOException {
		output.writeByte(start);
		output.writeByte(end);
	}

	public Div(int start, int end) {
		this.start = start;
		this.end = end;
	}
}
