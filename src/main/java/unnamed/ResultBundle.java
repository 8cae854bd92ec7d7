/*
 * Unpacks the six slots of a ValueHolder into typed fields: first to sessionKey, second to
 * sessionInfo, third to stateInfo, fourth to clientInfo, fifth to errorInfo and sixth to
 * extraInfo; a slot of another type fails construction with a ClassCastException.
 */
package unnamed;

public final class ResultBundle {
   public final ErrorInfoData errorInfo;
   public final SessionInfoData sessionInfo;
   public final ExtraInfoData extraInfo;
   public final ClientInfoData clientInfo;
   public final StateInfoData stateInfo;
   public final SessionKeyData sessionKey;

   public ResultBundle(ValueHolder holder) {
      this.sessionKey = (SessionKeyData) holder.first;
      this.sessionInfo = (SessionInfoData) holder.second;
      this.stateInfo = (StateInfoData) holder.third;
      this.clientInfo = (ClientInfoData) holder.fourth;
      this.errorInfo = (ErrorInfoData) holder.fifth;
      this.extraInfo = (ExtraInfoData) holder.sixth;
   }

}
