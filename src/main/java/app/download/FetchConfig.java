package app.download;

import java.util.Set;

import pb.o_2;

public class FetchConfig extends o_2 {

  public FetchConfig() {
    super(null, null, 3);
  }

    @Override
    public Integer t(zb.d_2.c_2 cType, long groupId) {
        // Returns 20 for every type and group id.
        return 20;
    }

    @Override
    public zb.d_2.a_2 C(zb.d_2.c_2 cType, Set<? extends zb.d_2.a_2> networkTypes) {
        // Returns PARALLEL regardless of the offered network types.
        return zb.d_2.a_2.PARALLEL;
    }
}
